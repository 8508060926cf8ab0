/*
 * Handles a failed audio creation: run dismisses the progress dialog and then shows a long error
 * toast in the activity.
 */
package app.video.task;

import android.app.Activity;
import android.widget.Toast;

import app.ui.dialog.ProgressDialog2;
import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class FileResultErrorTask implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final Activity activity;


    @Override
    public final void run() {
        DialogFragment dialog = this.progressDialog;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(dialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // Dismiss is called without checking whether the dialog is still added, and no callback is
        // notified, so this task reports the failure only to the user.
        dialog.dismiss();
        Toast.makeText(activity, "Error creating the audio", Toast.LENGTH_LONG).show();
    }

    public FileResultErrorTask(ProgressDialog2 progressDialog, Activity activity) {
        this.progressDialog = progressDialog;
        this.activity = activity;
    }
}
