/*
 * Runnable that reports a failed audio build by dismissing the progress dialog and then showing a
 * long toast on the activity.
 */
package app.video.task;

import android.app.Activity;
import android.widget.Toast;

import app.ui.dialog.ProgressDialog2;

public final class AudioErrorTask implements Runnable {
    public final ProgressDialog2 original;
    public final Activity activity;

    public AudioErrorTask(ProgressDialog2 progressDialog, Activity activity) {
        this.original = progressDialog;
        this.activity = activity;
    }

    public final void run() {
        this.original.dismiss();
        // Toast.makeText needs a thread with a Looper, so post this task to the main thread.
        Toast.makeText(this.activity, "Error creating the audio", Toast.LENGTH_LONG).show();
    }
}
