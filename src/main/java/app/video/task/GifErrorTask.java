/*
 * Runnable for a failed GIF build that dismisses the progress dialog, shows a long toast on the
 * activity and then hides the loader view with GONE.
 */
package app.video.task;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.ui.dialog.ProgressDialog2;

public final class GifErrorTask implements Runnable {
    public final Activity activity;
    public final ProgressDialog2 progressDialog;
    public final View loaderView;

    public GifErrorTask(ProgressDialog2 progressDialog, Activity activity, View view) {
        this.progressDialog = progressDialog;
        this.activity = activity;
        this.loaderView = view;
    }

    public final void run() {
        this.progressDialog.dismiss();
        Toast.makeText(this.activity, "Error creating the Gif", Toast.LENGTH_LONG).show();
        // GONE, unlike INVISIBLE, also gives up the view's layout space.
        this.loaderView.setVisibility(View.GONE);
    }
}
