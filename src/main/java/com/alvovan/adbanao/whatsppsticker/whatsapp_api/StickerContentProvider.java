/*
 * Answers WhatsApp's queries from the pack list that StickerPacksManager keeps in contents.json,
 * reading that file again on every call. It also opens sticker images straight from the packs
 * folder. query and insert are synchronized on the provider, so a read through this provider does
 * not overlap its own rewrite of the file. An unknown pack identifier gives an empty cursor, while
 * an unknown URI shape throws.
 */
package com.alvovan.adbanao.whatsppsticker.whatsapp_api;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves the app's sticker packs to WhatsApp through its sticker API: metadata of all packs or of
 * one, the stickers of a pack, and their image files (stickers_asset/&lt;pack&gt;/&lt;file&gt;).
 * A pack is added by inserting its JSON under "stickerPack".
 */
public class StickerContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.adbanao.stickercontentprovider";
    public static final Uri AUTHORITY_URI = new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath("metadata").build();

    /**
     * Match codes for the four URI shapes registered below; UriMatcher returns NO_MATCH for any
     * other path, and each method treats that as unknown.
     */
    private static final int METADATA = 1;
    private static final int METADATA_SINGLE_PACK = 2;
    private static final int STICKERS = 3;
    private static final int STICKERS_ASSET = 4;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "metadata", METADATA);
        MATCHER.addURI(AUTHORITY, "metadata/*", METADATA_SINGLE_PACK);
        MATCHER.addURI(AUTHORITY, "stickers/*", STICKERS);
        // The two wildcards are the pack identifier and the file name, which openAssetFile reads
        // back as path segments 1 and 2.
        MATCHER.addURI(AUTHORITY, "stickers_asset/*/*", STICKERS_ASSET);
    }

    @Override
    public boolean onCreate() {
        // Nothing to set up, because every call reads contents.json itself.
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (MATCHER.match(uri)) {
            case METADATA:
                return packsCursor(packs());
            case METADATA_SINGLE_PACK: {
                List<StickerPack> one = new ArrayList<>();
                // A missing identifier leaves the list empty, so the caller gets a cursor that has
                // columns but no rows.
                StickerPack pack = pack(uri.getLastPathSegment());
                if (pack != null) {
                    one.add(pack);
                }
                return packsCursor(one);
            }
            case STICKERS:
                // For an unknown identifier, pack returns null and stickersCursor answers with no
                // rows.
                return stickersCursor(pack(uri.getLastPathSegment()));
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != STICKERS_ASSET) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        List<String> segments = uri.getPathSegments();
        // The same folder StickerPacksManager writes to, under the cache directory.
        File folder = new File(String.valueOf(StickerPacksManager.packsFolder(getContext())));
        // The segments are stickers_asset, pack and file, so stickers_asset/p1/a.webp resolves to
        // stickerPacks/p1/a.webp.
        File file = new File(new File(folder, segments.get(1)), segments.get(2));
        String path;
        String base;
        try {
            // Canonical paths resolve ".." and links, so the check below compares where the file
            // really lies.
            path = file.getCanonicalPath();
            // The trailing separator stops a sibling folder such as stickerPacksOld from passing
            // the prefix test.
            base = folder.getCanonicalPath() + File.separator;
        } catch (IOException e) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        // Any file that resolves outside the packs folder is reported as not found.
        if (!path.startsWith(base)) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        // Opened read-only with offset 0 and unknown length, so the reader gets the whole file; if
        // the file is missing, open throws FileNotFoundException.
        return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0,
                AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".metadata";
            case METADATA_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".stickers";
            case STICKERS_ASSET:
                // Only the extension decides: tray.png is image/png, and anything else, such as a
                // sticker's .webp, is image/webp.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // The uri argument is not used; the pack comes only from the JSON string under
        // "stickerPack".
        StickerPack pack = new Gson().fromJson(values.getAsString("stickerPack"), StickerPack.class);
        try {
            StickerPacksContainer container = StickerPacksManager.readStickerPacks(getContext());
            if (container == null) {
                // On the first insert there are no store links, and the list must be growable
                // because addStickerPack appends to it.
                container = new StickerPacksContainer(null, null, new ArrayList<>());
            }
            // A pack whose identifier is already present replaces the stored pack in its slot, and
            // the whole container is then written back.
            container.addStickerPack(pack);
            StickerPacksManager.saveStickerPacksToJson(container, getContext());
        } catch (IOException e) {
            // insert cannot throw a checked exception, so a failed read or write surfaces as an
            // unchecked one.
            throw new IllegalStateException(e);
        }
        // Built from the pack's identifier, for example .../metadata/p1, which is the same shape
        // as a single-pack query URI.
        return Uri.withAppendedPath(AUTHORITY_URI, pack.identifier);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    private List<StickerPack> packs() {
        try {
            StickerPacksContainer container = StickerPacksManager.readStickerPacks(getContext());
            // A missing contents.json reads as no packs.
            return container == null ? new ArrayList<>() : container.stickerPacks;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private StickerPack pack(String identifier) {
        // A linear scan by identifier, where the first match wins.
        for (StickerPack pack : packs()) {
            if (pack.identifier.equals(identifier)) {
                return pack;
            }
        }
        return null;
    }

    private Cursor packsCursor(List<StickerPack> packs) {
        StickerPacksContainer container;
        try {
            // The file is read again here for the store links, which belong to the container and
            // are repeated on every pack row; without the file, both links are null.
            container = StickerPacksManager.readStickerPacks(getContext());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The column names and their order follow WhatsApp's sticker API, and each row below fills
        // them in that same order.
        MatrixCursor cursor = new MatrixCursor(new String[]{
                "sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon",
                "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
                "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
                "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
                "animated_sticker_pack"});
        for (StickerPack pack : packs) {
            // Boolean fields are sent as 1 or 0.
            cursor.addRow(new Object[]{
                    pack.identifier, pack.name, pack.publisher, pack.trayImageFile,
                    container == null ? null : container.androidPlayStoreLink,
                    container == null ? null : container.iosAppStoreLink,
                    pack.publisherEmail, pack.publisherWebsite, pack.privacyPolicyWebsite, pack.licenseAgreementWebsite,
                    pack.imageDataVersion, pack.avoidCache ? 1 : 0, pack.animatedStickerPack ? 1 : 0});
        }
        return cursor;
    }

    private Cursor stickersCursor(StickerPack pack) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
        // A null pack or a null sticker list gives an empty cursor.
        if (pack != null && pack.getStickers() != null) {
            for (Sticker sticker : pack.getStickers()) {
                // Emojis are joined with commas, so a list [x, y] becomes "x,y" and an empty list
                // becomes an empty string.
                cursor.addRow(new Object[]{sticker.imageFileName, TextUtils.join(",", sticker.emojis)});
            }
        }
        return cursor;
    }
}
