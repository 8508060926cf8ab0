/*
 * Runnable for a failed video download that dismisses the progress dialog, tells the share
 * callback through onError and then shows a long toast.
 */
package app.video.task;

import android.app.Activity;
import android.widget.Toast;

import app.ui.dialog.ProgressDialog2;

public final class DownloadErrorTask implements Runnable {
    public final ProgressDialog2 progressDialog2;
    public final OutputFileGenerator.ShareProgressCallback callback;
    /**
     * The Activity is used only as the context for the toast.
     */
    public final Activity original;

    public DownloadErrorTask(ProgressDialog2 progressDialog2, OutputFileGenerator.ShareProgressCallback processCallback, Activity activity) {
        this.progressDialog2 = progressDialog2;
        this.callback = processCallback;
        this.original = activity;
    }

    public final void run() {
        this.progressDialog2.dismiss();
        // The callback learns of the failure before the toast is shown.
        this.callback.onError();
        Toast.makeText(this.original, "Fail to download the video", Toast.LENGTH_LONG).show();
    }
}
