/*
 * Click handler in a RemoveBackgroundDialog that switches it to "white_remove" mode. It hides the
 * seek bar, builds a copy of the original bitmap with some pixels made fully transparent, stores
 * it as resultBitmap and shows it in the image view.
 */
package app.ui.dialog;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.alvovan.adbanao.R;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveWhiteClickListener implements View.OnClickListener {
    public final RemoveBackgroundDialog dialog;

    public RemoveWhiteClickListener(RemoveBackgroundDialog removeBackgroundDialog) {
        this.dialog = removeBackgroundDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RemoveBackgroundDialog removeBackgroundDialog = this.dialog;
        Intrinsics.checkNotNullParameter(removeBackgroundDialog, "this$0");
        removeBackgroundDialog.backgroundMode = "white_remove";
        ((SeekBar) removeBackgroundDialog._$_findCachedViewById(R.id.seekBar)).setVisibility(View.GONE);
        Bitmap bitmap = removeBackgroundDialog.originalBitmap;
        // With no original bitmap, only the mode and the seek bar change.
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int pixelCount = width * height;
            int[] pixels = new int[pixelCount];
            // Pixels are read row by row with a stride equal to width, so index = y * width + x.
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // Clear every pixel whose packed ARGB value lies in the narrow range around zero
            for (int index = 0; index < pixelCount; index++) {
                // Pixels are compared as signed ints. For example, opaque white 0xFFFFFFFF is -1,
                // which falls inside the range and becomes 0, fully transparent.
                if (pixels[index] > -51 && pixels[index] < 49) {
                    pixels[index] = 0;
                }
            }
            // The original bitmap is left as it was, and each click rebuilds the result from it,
            // so repeated clicks give the same image.
            removeBackgroundDialog.resultBitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            ((ImageView) removeBackgroundDialog._$_findCachedViewById(R.id.imageView)).setImageBitmap(removeBackgroundDialog.resultBitmap);
        }
    }
}
