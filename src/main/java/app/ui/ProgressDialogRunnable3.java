/*
 * Shows a progress dialog titled "Processing image" that cannot be cancelled, placed in the child
 * fragment manager of CreateImageSlideShowFragment under the tag "progressDialog".
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.dialog.ProgressDialog2;

public final class ProgressDialogRunnable3 implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final CreateImageSlideShowFragment fragment;

    public ProgressDialogRunnable3(ProgressDialog2 progressDialog, CreateImageSlideShowFragment fragment) {
        this.progressDialog = progressDialog;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ProgressDialog2 progressDialog = this.progressDialog;
        Fragment fragment = this.fragment;
        // With cancelable off, the back button and outside taps do not close the dialog; it must
        // be dismissed in code.
        progressDialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Processing image");
        // The arguments are set before show, while the dialog is not yet attached to any fragment
        // manager.
        progressDialog.setArguments(bundle);
        progressDialog.show(fragment.getChildFragmentManager(), "progressDialog");
    }
}
