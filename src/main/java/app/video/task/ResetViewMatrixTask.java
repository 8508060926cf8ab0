/*
 * Runnable that puts an identity matrix on a view. It uses setAnimationMatrix for an
 * AutoSizeTextView and setImageMatrix for an ImageView, and leaves any other view untouched.
 */
package app.video.task;

import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

import app.sticker.AutoSizeTextView;

public final class ResetViewMatrixTask implements Runnable {
    public final View original;

    public ResetViewMatrixTask(View view) {
        this.original = view;
    }

    public final void run() {
        View view = this.original;
        // Clear any skew applied to the view
        Matrix matrix = new Matrix();
        // A new Matrix is already identity, and setSkew(0, 0) keeps it identity.
        matrix.setSkew(0.0F, 0.0F);
        if (view instanceof AutoSizeTextView) {
            ((AutoSizeTextView) view).setAnimationMatrix(matrix);
        }
        // The image matrix changes the drawing only when the ImageView's scale type is MATRIX.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageMatrix(matrix);
        }
    }
}
