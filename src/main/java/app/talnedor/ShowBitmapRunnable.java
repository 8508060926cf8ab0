/*
 * Shows the background-removal dialog's currentBitmap in its image view, reading the field when
 * the runnable runs, not when it is created.
 */
package app.talnedor;

import android.widget.ImageView;

import com.alvovan.adbanao.R;

public final class ShowBitmapRunnable implements Runnable {
    public final RemoveBackgroundDialogFragment fragment;

    public ShowBitmapRunnable(RemoveBackgroundDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RemoveBackgroundDialogFragment fragment = this.fragment;
        ((ImageView) fragment._$_findCachedViewById(R.id.imageView)).setImageBitmap(fragment.currentBitmap);
    }
}
