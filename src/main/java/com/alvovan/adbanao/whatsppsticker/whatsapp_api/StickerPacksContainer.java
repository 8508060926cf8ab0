package com.alvovan.adbanao.whatsppsticker.whatsapp_api;

import java.util.List;

/**
 * The packs the app offers to WhatsApp, with the store links WhatsApp shows for the app.
 */
public class StickerPacksContainer {
    public final String androidPlayStoreLink;
    public final String iosAppStoreLink;
    public final List<StickerPack> stickerPacks;

    public StickerPacksContainer(String androidPlayStoreLink, String iosAppStoreLink, List<StickerPack> stickerPacks) {
        this.androidPlayStoreLink = androidPlayStoreLink;
        this.iosAppStoreLink = iosAppStoreLink;
        this.stickerPacks = stickerPacks;
    }

    /** Adds the pack, in place of a pack with the same identifier. */
    public void addStickerPack(StickerPack pack) {
        for (int i = 0; i < stickerPacks.size(); i++) {
            if (stickerPacks.get(i).identifier.equals(pack.identifier)) {
                stickerPacks.set(i, pack);
                return;
            }
        }
        stickerPacks.add(pack);
    }
}
