/*
 * Restores RemoveBackgroundDialog to its original image. It sets the mode to "original", hides the
 * seek bar, and makes the original bitmap both the result and the displayed image.
 */
package app.ui.dialog;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.alvovan.adbanao.R;

public final class ResetImageClickListener implements View.OnClickListener {
    public final RemoveBackgroundDialog editorFragment;

    public ResetImageClickListener(final RemoveBackgroundDialog editorFragment) {
        this.editorFragment = editorFragment;
    }

    @Override
    public final void onClick(View view) {
        this.editorFragment.backgroundMode = "original";
        ((SeekBar) this.editorFragment._$_findCachedViewById(R.id.seekBar)).setVisibility(View.GONE);
        Bitmap originalBitmap = this.editorFragment.originalBitmap;
        // Without an original bitmap, the mode and the seek bar still change, but the result and
        // the preview keep their previous bitmap.
        if (originalBitmap != null) {
            // resultBitmap now refers to the same Bitmap object as originalBitmap.
            this.editorFragment.resultBitmap = originalBitmap;
            ((ImageView) this.editorFragment._$_findCachedViewById(R.id.imageView)).setImageBitmap(originalBitmap);
        }
    }
}
