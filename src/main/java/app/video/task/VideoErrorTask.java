/*
 * Runnable for a failed video build that dismisses the progress dialog, calls the share callback's
 * onError and then shows a long toast on the activity held in original.
 */
package app.video.task;

import android.app.Activity;
import android.widget.Toast;

import app.ui.dialog.ProgressDialog2;

public final class VideoErrorTask implements Runnable {
    public final ProgressDialog2 progressDialog2;
    public final OutputFileGenerator.ShareProgressCallback callback;
    public final Activity original;

    public VideoErrorTask(ProgressDialog2 progressDialog2, OutputFileGenerator.ShareProgressCallback processCallback, Activity activity) {
        this.progressDialog2 = progressDialog2;
        this.callback = processCallback;
        this.original = activity;
    }

    public final void run() {
        this.progressDialog2.dismiss();
        // The callback is told of the failure before the toast is shown, as in DownloadErrorTask.
        this.callback.onError();
        Toast.makeText(this.original, "Error while creating the video", Toast.LENGTH_LONG).show();
    }
}
