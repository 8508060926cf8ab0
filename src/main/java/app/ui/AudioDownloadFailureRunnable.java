package app.ui;

import android.widget.Toast;

import app.ui.dialog.ProgressDialog2;
import u.v.c.k_2;

/**
 * Failure path for the audio download: dismisses the progress dialog before showing a long toast.
 */
public final class AudioDownloadFailureRunnable implements Runnable {

    public final ProgressDialog2 progressDialog;

    public final DownloadFragment downloadFragment;

    public AudioDownloadFailureRunnable(ProgressDialog2 progressDialog, DownloadFragment downloadFragment) {
        this.progressDialog = progressDialog;
        this.downloadFragment = downloadFragment;
    }

    @Override
    public final void run() {
        ProgressDialog2 progressDialog = this.progressDialog;
        DownloadFragment downloadFragment = this.downloadFragment;
        k_2.f(progressDialog, "$progressDialog");
        k_2.f(downloadFragment, "this$0");
        progressDialog.dismiss();
        // Duration 1 is LENGTH_LONG. requireContext() throws if detached.
        Toast.makeText(downloadFragment.requireContext(), "Fail to download audio", 1).show();
    }
}
