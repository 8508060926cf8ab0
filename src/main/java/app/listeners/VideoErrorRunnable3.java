package app.listeners;

import android.widget.Toast;

import com.alvovan.adbanao.activities.EditActivity;

import app.ui.dialog.ProgressDialog2;
import app.util2.AppUtils;

/**
 * Closes the progress dialog and tells the user with a toast that video creation failed.
 */
public final class VideoErrorRunnable3 implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final EditActivity activity;

    public VideoErrorRunnable3(ProgressDialog2 progressDialog, EditActivity activity) {
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        progressDialog.dismiss();
        AppUtils.showToastAfterClose(activity, activity, "Error while creating the video", Toast.LENGTH_LONG);
    }
}
