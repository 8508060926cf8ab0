package app.talnedor;

import android.widget.ImageView;

import com.alvovan.adbanao.R;

/**
 * Shows currentBitmap as is, without the imageUrl check that LoadBitmapRunnable makes.
 */
public final class ShowBitmapRunnable implements Runnable {
    public final RemoveBackgroundDialogFragment fragment;

    public ShowBitmapRunnable(RemoveBackgroundDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RemoveBackgroundDialogFragment this$0 = this.fragment;
        ((ImageView) this$0._$_findCachedViewById(R.id.imageView)).setImageBitmap(this$0.currentBitmap);
    }
}
