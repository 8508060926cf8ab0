/*
 * Runnable for a failed video export in the editor that dismisses the progress dialog and shows a
 * long toast saying the video could not be created.
 */
package app.listeners;

import android.widget.Toast;

import app.ui.dialog.ProgressDialog2;
import app.util2.AppUtils;
import com.alvovan.adbanao.activities.EditActivity;

public final class VideoErrorRunnable2 implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final EditActivity activity;

    public VideoErrorRunnable2(ProgressDialog2 progressDialog, EditActivity editActivity) {
        this.progressDialog = progressDialog;
        this.activity = editActivity;
    }

    @Override
    public final void run() {
        // The dialog is dismissed first, so the error toast is not shown beneath an open progress
        // dialog.
        AppUtils.dismissDialog(progressDialog, "$progressDialog", activity, "this$0");
        AppUtils.showToastAfterClose(activity, activity, "Error while creating the video", Toast.LENGTH_LONG);
    }
}
