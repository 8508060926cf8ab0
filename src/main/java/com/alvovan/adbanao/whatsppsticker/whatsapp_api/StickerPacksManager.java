/*
 * Prepares what StickerContentProvider reads. Images picked by content URI are decoded, stretched
 * to a fixed square and written into the pack's folder. The pack list is stored and read back as
 * JSON with Gson. saveStickerPacksToJson replaces the whole list, so changing one pack means
 * reading the container, changing it and saving it all, as the provider's insert does.
 */
package com.alvovan.adbanao.whatsppsticker.whatsapp_api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes sticker packs where StickerContentProvider serves them from: each pack's files in
 * cacheDir/stickerPacks/&lt;identifier&gt;, the list of packs in cacheDir/stickerPacks/contents.json.
 * Stickers are 512x512 WebP and tray icons 96x96 PNG, the sizes WhatsApp accepts.
 */
public final class StickerPacksManager {
    public static StickerPacksContainer stickerPacksContainer;

    private StickerPacksManager() {
    }

    /**
     * Package-private, so the provider resolves the same folder.
     */
    static File packsFolder(Context context) {
        return new File(context.getCacheDir(), "stickerPacks");
    }

    static File contentsFile(Context context) {
        return new File(packsFolder(context), "contents.json");
    }

    /** Copies each image into the pack's folder as a sticker. */
    public static List<Sticker> saveStickerPackFilesLocally(String identifier, List<Uri> uris, Context context) throws IOException {
        File folder = new File(packsFolder(context), identifier);
        // The result is ignored; if the folder cannot be made, writing the first image fails with
        // an IOException.
        folder.mkdirs();
        List<Sticker> stickers = new ArrayList<>();
        for (Uri uri : uris) {
            // Each image gets a fresh random name, so re-adding the same image writes a new file
            // instead of overwriting an old one.
            String fileName = FileUtils.generateRandomIdentifier() + ".webp";
            writeImage(uri, new File(folder, fileName), 512, Bitmap.CompressFormat.WEBP, context);
            // Emojis start empty, so the provider serves an empty emoji column for these stickers.
            stickers.add(new Sticker(fileName, new ArrayList<>()));
        }
        // Returned in the same order as uris; if one image fails midway, the files already written
        // stay in place.
        return stickers;
    }

    public static void createStickerPackTrayIconFile(Uri trayIcon, Uri target, Context context) throws IOException {
        // target must be a file URI whose path is the destination, and its parent folders are
        // created first.
        File file = new File(target.getPath());
        file.getParentFile().mkdirs();
        writeImage(trayIcon, file, 96, Bitmap.CompressFormat.PNG, context);
    }

    public static void saveStickerPacksToJson(StickerPacksContainer container, Context context) throws IOException {
        packsFolder(context).mkdirs();
        // FileWriter truncates the file, so afterwards it holds only this container.
        try (Writer writer = new FileWriter(contentsFile(context))) {
            new Gson().toJson(container, writer);
        }
    }

    /** The saved packs, or null when none were saved yet. */
    static StickerPacksContainer readStickerPacks(Context context) throws IOException {
        File file = contentsFile(context);
        if (!file.exists()) {
            // A missing file is not an error here; callers treat null as no packs.
            return null;
        }
        try (Reader reader = new FileReader(file)) {
            return new Gson().fromJson(reader, StickerPacksContainer.class);
        }
    }

    private static void writeImage(Uri source, File target, int size, Bitmap.CompressFormat format, Context context) throws IOException {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        // Scaled to size × size regardless of aspect ratio, so a 1024×512 image is stretched to
        // 512×512 for a sticker.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
        try (OutputStream out = new FileOutputStream(target)) {
            // Quality 80 applies to WebP; PNG is lossless and ignores it.
            scaled.compress(format, 80, out);
        }
    }
}
