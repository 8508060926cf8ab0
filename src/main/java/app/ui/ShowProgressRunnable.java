/*
 * Shows a blocking progress dialog titled "Processing image" over the logo screen. It is a
 * Runnable so it can be posted to the UI thread.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.dialog.ProgressDialog2;

public final class ShowProgressRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;

    public final LogoFragment2 fragment;

    public ShowProgressRunnable(ProgressDialog2 progressDialog2, LogoFragment2 uploadBusinessElementsFragment) {
        this.progressDialog = progressDialog2;
        this.fragment = uploadBusinessElementsFragment;
    }

    @Override
    public final void run() {
        ProgressDialog2 progressDialog2 = this.progressDialog;
        Fragment fragment = this.fragment;
        // Non-cancelable, so back and outside taps cannot dismiss it while the image is processed.
        progressDialog2.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Processing image");
        // Arguments are attached before show, since a fragment's arguments cannot be replaced once
        // its state has been saved.
        progressDialog2.setArguments(bundle);
        progressDialog2.show(fragment.getChildFragmentManager(), "progressDialog");
    }
}
