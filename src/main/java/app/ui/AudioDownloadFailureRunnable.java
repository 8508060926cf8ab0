/*
 * Runnable run after an audio download fails: it closes the progress dialog, then shows a long
 * toast reporting the failure in the fragment's context.
 */
package app.ui;

import android.widget.Toast;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.internal.Intrinsics;

public final class AudioDownloadFailureRunnable implements Runnable {

    public final ProgressDialog2 progressDialog;

    public final BackgroundSelectFragment3 downloadFragment;

    public AudioDownloadFailureRunnable(ProgressDialog2 progressDialog, BackgroundSelectFragment3 downloadFragment) {
        this.progressDialog = progressDialog;
        this.downloadFragment = downloadFragment;
    }

    @Override
    public final void run() {
        ProgressDialog2 progressDialog = this.progressDialog;
        BackgroundSelectFragment3 downloadFragment = this.downloadFragment;
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(downloadFragment, "this$0");
        // The dismiss comes before the toast, so the dialog is already closed even if the context
        // lookup below throws.
        progressDialog.dismiss();
        // requireContext() throws if detached.
        Toast.makeText(downloadFragment.requireContext(), "Fail to download audio", Toast.LENGTH_LONG).show();
    }
}
