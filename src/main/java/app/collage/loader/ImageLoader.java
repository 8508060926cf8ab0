package app.collage.loader;

import android.content.Context;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image helpers of the collage template screens.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void loadImage(Context context, ImageView imageView, String path) {
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * Scales an imageWidth x imageHeight image to cover a viewWidth x viewHeight frame and centres
     * it, so the overflow is cropped evenly on both sides.
     */
    public static Matrix buildImageMatrix(float viewWidth, float viewHeight, float imageWidth, float imageHeight) {
        float scale = Math.max(viewWidth / imageWidth, viewHeight / imageHeight);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewWidth - imageWidth * scale) / 2f, (viewHeight - imageHeight * scale) / 2f);
        return matrix;
    }
}
