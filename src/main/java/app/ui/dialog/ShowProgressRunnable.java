/*
 * Shows a non-cancelable progress dialog titled "Processing image", placed in the slide-show
 * preview's child fragment manager under the tag "progressDialog". DismissAndOpenRunnable and
 * DismissAndOpenAltRunnable each take a ProgressDialog2 and dismiss it before rendering.
 */
package app.ui.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class ShowProgressRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final DialogSlideShowPreview fragment;

    @Override
    public final void run() {
        ProgressDialog2 progressDialog = this.progressDialog;
        Fragment fragment = this.fragment;
        progressDialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Processing image");
        // Arguments are attached before show(). A fragment's arguments cannot be replaced once its
        // state is saved.
        progressDialog.setArguments(bundle);
        progressDialog.show(fragment.getChildFragmentManager(), "progressDialog");
    }

    public ShowProgressRunnable(ProgressDialog2 progressDialog, DialogSlideShowPreview fragment) {
        this.progressDialog = progressDialog;
        this.fragment = fragment;
    }
}
