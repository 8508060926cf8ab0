package app.photo.editor.collage.view;

import android.content.Context;
import android.graphics.Bitmap;

import app.collage.pip.PipImageView;

/**
 * The photo shown behind the frames of a collage.
 */
public class BackgroundImageView extends PipImageView {
    public BackgroundImageView(Context context) {
        super(context);
    }

    public void setImage(Bitmap image, int width, int height, float scale) {
        setBitmapAndFit(image, width, height, scale);
    }
}
