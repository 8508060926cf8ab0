/*
 * Error handler for the edit screen: when run, it dismisses the progress dialog and shows a long
 * toast saying the video could not be created.
 */
package app.listeners;

import android.widget.Toast;

import com.alvovan.adbanao.activities.EditActivity;

import app.ui.dialog.ProgressDialog2;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class EditVideoErrorRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final EditActivity activity;

    public EditVideoErrorRunnable(ProgressDialog2 progressDialog, EditActivity editActivity) {
        this.progressDialog = progressDialog;
        this.activity = editActivity;
    }

    @Override
    public final void run() {
        String paramName = "$progressDialog";
        // Both captured references are checked first; if either is null, it throws before the
        // dialog is dismissed.
        Intrinsics.checkNotNullParameter(progressDialog, paramName);
        paramName = "this$0";
        Intrinsics.checkNotNullParameter(activity, paramName);
        progressDialog.dismiss();

        // The message text is fixed, and LENGTH_LONG is passed as the duration argument.
        AppUtils.showToastAfterClose(activity, activity, "Error while creating the video", Toast.LENGTH_LONG);
    }
}
