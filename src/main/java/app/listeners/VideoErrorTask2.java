/*
 * Runnable for a failed video build on EditActivity. It passes the progress dialog and activity to
 * AppUtils.dismissDialog, then asks AppUtils for a long toast saying the video could not be
 * created.
 */
package app.listeners;

import android.widget.Toast;

import com.alvovan.adbanao.activities.EditActivity;

import app.ui.dialog.ProgressDialog2;
import app.util2.AppUtils;

public final class VideoErrorTask2 implements Runnable {

    public final ProgressDialog2 progressDialog;

    public final EditActivity activity;

    public VideoErrorTask2(ProgressDialog2 progressDialog, EditActivity activity) {
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppUtils.dismissDialog(progressDialog, "$progressDialog", activity, "this$0");

        // The activity is passed twice, and the fixed message is shown only after the dialog call
        // returns.
        AppUtils.showToastAfterClose(activity, activity, "Error while creating the video", Toast.LENGTH_LONG);
    }
}
