package media.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes collage template images from files.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    /**
     * Returns null when the file is missing or cannot be decoded.
     */
    public static Bitmap loadBitmap(Context context, String path) {
        return BitmapFactory.decodeFile(path);
    }
}
