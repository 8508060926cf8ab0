package com.alvovan.adbanao.whatsppsticker.whatsapp_api;

import java.util.List;

/**
 * One sticker of a pack: its file name in the pack's folder and the emojis WhatsApp files it under.
 */
public class Sticker {
    public final String imageFileName;
    public final List<String> emojis;

    public Sticker(String imageFileName, List<String> emojis) {
        this.imageFileName = imageFileName;
        this.emojis = emojis;
    }
}
