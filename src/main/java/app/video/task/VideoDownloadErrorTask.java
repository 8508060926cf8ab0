/*
 * Reports a failed video download: run ends the ProgressDialog2 progress, calls onError on the
 * share callback, and shows a long download-failure toast. Its steps are the video creation
 * failure steps, with a different message, and it must run on the UI thread.
 */
package app.video.task;

import android.app.Activity;
import android.widget.Toast;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.internal.Intrinsics;

public final class VideoDownloadErrorTask implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final OutputFileGenerator.ShareProgressCallback callback;
    public final Activity activity;

    @Override
    public final void run() {
        final ProgressDialog2 progressDialog = this.progressDialog;
        final OutputFileGenerator.ShareProgressCallback callback = this.callback;
        final Activity activity = this.activity;
        // Only the dialog and callback are checked; activity goes to the toast without a check.
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // The progress is finished before the callback's onError, and the toast follows only after
        // onError returns.
        progressDialog.finishProgress();
        callback.onError();
        Toast toast = Toast.makeText(activity, "Fail to download the video", Toast.LENGTH_LONG);
        toast.show();
    }

    public VideoDownloadErrorTask(final ProgressDialog2 progressDialog, final OutputFileGenerator.ShareProgressCallback callback, final Activity activity) {
        this.progressDialog = progressDialog;
        this.callback = callback;
        this.activity = activity;
    }
}
