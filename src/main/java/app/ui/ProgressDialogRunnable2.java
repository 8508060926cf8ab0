/*
 * When run, shows a non-cancelable progress dialog titled "Processing image" on the slideshow
 * fragment's child fragment manager.
 */
package app.ui;

import android.os.Bundle;

import app.ui.dialog.ProgressDialog2;

/**
 * Runnable to show progress dialog in CreateImageSlideShowFragment
 */
public final class ProgressDialogRunnable2 implements Runnable {
    public final ProgressDialog2 dialog;
    public final CreateImageSlideShowFragment fragment;

    public ProgressDialogRunnable2(ProgressDialog2 progressDialog2, CreateImageSlideShowFragment createImageSlideShowFragment) {
        this.dialog = progressDialog2;
        this.fragment = createImageSlideShowFragment;
    }

    @Override
    public final void run() {
        ProgressDialog2 dialog = this.dialog;
        CreateImageSlideShowFragment fragment = this.fragment;
        // With cancelable set to false, back presses and outside taps cannot dismiss the dialog.
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Processing image");
        // Arguments are attached before show, while the dialog is not yet added to any fragment
        // manager.
        dialog.setArguments(bundle);
        dialog.show(fragment.getChildFragmentManager(), "progressDialog");
    }
}
