package app.collage.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes collage images from files.
 */
public final class BitmapLoader {
    private BitmapLoader() {
    }

    /** Returns null when the path is empty, missing or cannot be decoded. */
    public static Bitmap loadBitmap(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
