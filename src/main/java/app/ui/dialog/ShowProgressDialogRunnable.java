/*
 * Runnable that shows the progress dialog titled "Processing image" over the slide show preview,
 * hosted by the preview's child fragment manager.
 */
package app.ui.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class ShowProgressDialogRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final DialogSlideShowPreview fragment;
    @Override
    public final void run() {
        ProgressDialog2 progressDialog = this.progressDialog;
        Fragment fragment = this.fragment;
        // The dialog is made non-cancelable and given its arguments before show, so the user
        // cannot dismiss it while the work runs.
        progressDialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Processing image");
        progressDialog.setArguments(bundle);
        progressDialog.show(fragment.getChildFragmentManager(), "progressDialog");
    }


    public ShowProgressDialogRunnable(ProgressDialog2 progressDialog, DialogSlideShowPreview fragment) {
        this.progressDialog = progressDialog;
        this.fragment = fragment;
    }
}
