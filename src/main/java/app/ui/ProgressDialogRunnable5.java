/*
 * Shows a progress dialog that cannot be cancelled, titled "Processing image", in the slideshow
 * fragment's child fragment manager under the tag "progressDialog".
 */
package app.ui;

import android.os.Bundle;

import app.ui.dialog.ProgressDialog2;

public final class ProgressDialogRunnable5 implements Runnable {
    public final ProgressDialog2 dialog;
    public final TemplateSlideShowFragment fragment;

    public ProgressDialogRunnable5(ProgressDialog2 progressDialog2, TemplateSlideShowFragment templateSlideShowFragment) {
        this.dialog = progressDialog2;
        this.fragment = templateSlideShowFragment;
    }

    @Override
    public final void run() {
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Processing image");
        // setArguments comes before show, because a fragment's arguments cannot be replaced once
        // it is added and its state is saved.
        dialog.setArguments(bundle);
        dialog.show(fragment.getChildFragmentManager(), "progressDialog");
    }
}
