/*
 * Ends the edit screen's progress dialog through finishProgress, then shows a long toast asking
 * the user to try again.
 */
package app.listeners;

import android.widget.Toast;

import com.alvovan.adbanao.activities.EditActivity;
import com.adbanao.R;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressDismissRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final EditActivity activity;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        progressDialog.finishProgress();
        // The toast uses the activity as its context, and try_again is looked up in com.adbanao.R.
        Toast.makeText(activity, R.string.try_again, Toast.LENGTH_LONG).show();
    }

    public ProgressDismissRunnable(ProgressDialog2 progressDialog2, EditActivity editActivity) {
        this.progressDialog = progressDialog2;
        this.activity = editActivity;
    }
}
