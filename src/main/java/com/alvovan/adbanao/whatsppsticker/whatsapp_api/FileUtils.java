/*
 * Builds a random name of 32 hex characters by taking a UUID and removing its dashes;
 * StickerPacksManager uses it for sticker file names.
 */
package com.alvovan.adbanao.whatsppsticker.whatsapp_api;

import java.util.UUID;

public final class FileUtils {
    private FileUtils() {
    }

    public static String generateRandomIdentifier() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
