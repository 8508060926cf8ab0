package app.photo.editor.collage.util;

import android.graphics.Matrix;

import app.collage.loader.ImageLoader;

/**
 * Matrix helpers of the collage editor.
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** Covers a viewWidth x viewHeight frame with the image, centred, cropping the overflow. */
    public static Matrix centerCropMatrix(float viewWidth, float viewHeight, float imageWidth, float imageHeight) {
        return ImageLoader.buildImageMatrix(viewWidth, viewHeight, imageWidth, imageHeight);
    }
}
