/*
 * Runs the failure path of an image download for EditActivity: it closes the progress dialog, lets
 * the activity react through onDownloadFailed, and shows a long toast.
 */
package app.listeners;

import android.widget.Toast;

import app.ui.dialog.ProgressDialog2;

import com.alvovan.adbanao.activities.EditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadFailureRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final EditActivity activity;

    public DownloadFailureRunnable(ProgressDialog2 progressDialog, EditActivity activity) {
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Dismissal comes before the activity callback, so the callback runs with the dialog
        // already closed.
        progressDialog.dismiss();
        activity.onDownloadFailed();
        Toast.makeText(activity, "Fail to download image", Toast.LENGTH_LONG).show();
    }
}
