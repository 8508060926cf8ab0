/*
 * Reports a failed video build: when run, it dismisses the progress dialog and shows a long "Error
 * while creating the video" toast.
 */
package app.listeners;

import android.widget.Toast;

import app.ui.dialog.ProgressDialog2;
import app.util2.AppUtils;
import com.alvovan.adbanao.activities.EditActivity;

public final class VideoErrorRunnable implements Runnable {

    public final ProgressDialog2 dialog;
    public final EditActivity activity;

    public VideoErrorRunnable(ProgressDialog2 dialog, EditActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Both the dismissal and the toast go through AppUtils helpers, which are given the dialog
        // and the activity.
        AppUtils.dismissDialog(dialog, "$progressDialog", activity, "this$0");
        AppUtils.showToastAfterClose(activity, activity, "Error while creating the video", Toast.LENGTH_LONG);
    }
}
