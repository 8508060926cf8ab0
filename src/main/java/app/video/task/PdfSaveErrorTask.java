/*
 * Reports a failed video creation: run ends the ProgressDialog2 progress, signals the share
 * callback through onError, and then shows a long toast. It works on a dialog and a toast, so it
 * must run on the UI thread.
 */
package app.video.task;

import android.app.Activity;
import android.widget.Toast;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.internal.Intrinsics;

public final class PdfSaveErrorTask implements Runnable {

    public final ProgressDialog2 progressDialog;
    public final OutputFileGenerator.ShareProgressCallback callback;
    public final Activity activity;

    @Override
    public final void run() {
        final ProgressDialog2 progressDialog = this.progressDialog;
        final OutputFileGenerator.ShareProgressCallback callback = this.callback;
        final Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // The progress is finished before onError, so the error handler runs after the progress
        // has ended.
        progressDialog.finishProgress();
        callback.onError();
        // The toast is shown only after onError returns; activity is not checked and serves only
        // as the toast's context.
        Toast toast = Toast.makeText(activity, "Error while creating the video", Toast.LENGTH_LONG);
        toast.show();
    }

    public PdfSaveErrorTask(final ProgressDialog2 progressDialog, final OutputFileGenerator.ShareProgressCallback callback, final Activity activity) {
        this.progressDialog = progressDialog;
        this.callback = callback;
        this.activity = activity;
    }
}
