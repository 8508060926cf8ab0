/*
 * Holds one pack's metadata and its stickers. StickerPacksManager saves it with Gson into
 * contents.json, and StickerContentProvider turns its fields into cursor columns. The stickers
 * arrive through setStickers rather than through the constructor.
 */
package com.alvovan.adbanao.whatsppsticker.whatsapp_api;

import java.util.List;

/**
 * A sticker pack as WhatsApp's sticker API describes it; its files live in the pack's folder under
 * cacheDir/stickerPacks/&lt;identifier&gt;.
 */
public class StickerPack {
    public final String identifier;
    public final String name;
    public final String publisher;
    /**
     * Unlike the other metadata fields this one is not final; the provider serves it as the pack's
     * icon column.
     */
    public String trayImageFile;
    public final String publisherEmail;
    public final String publisherWebsite;
    public final String privacyPolicyWebsite;
    public final String licenseAgreementWebsite;
    public final String imageDataVersion;
    public final boolean avoidCache;
    public final boolean animatedStickerPack;
    /**
     * Null until setStickers runs, and the provider reports a null list as no stickers. Gson also
     * writes private fields, so this list is stored in contents.json under "stickers".
     */
    private List<Sticker> stickers;

    public StickerPack(String identifier, String name, String publisher, String trayImageFile, String publisherEmail,
                       String publisherWebsite, String privacyPolicyWebsite, String licenseAgreementWebsite,
                       String imageDataVersion, boolean avoidCache, boolean animatedStickerPack) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
        this.imageDataVersion = imageDataVersion;
        this.avoidCache = avoidCache;
        this.animatedStickerPack = animatedStickerPack;
    }

    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }
}
