/*
 * Reports a failed image download in the background-removal dialog: it closes the progress dialog,
 * then shows a long toast on the fragment's activity. requireActivity throws if the fragment is no
 * longer attached when this runs.
 */
package app.talnedor;

import android.widget.Toast;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.internal.Intrinsics;

public final class ShowDownloadErrorRunnable implements Runnable {
    public final RemoveBackgroundDialogFragment fragment;
    public final ProgressDialog2 progressDialog;

    public ShowDownloadErrorRunnable(ProgressDialog2 progressDialog, RemoveBackgroundDialogFragment fragment) {
        this.progressDialog = progressDialog;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ProgressDialog2 progressDialog = this.progressDialog;
        RemoveBackgroundDialogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        progressDialog.dismiss();
        Toast.makeText(fragment.requireActivity(), "Fail to download image", Toast.LENGTH_LONG).show();
    }
}
