/*
 * Error handler for the edit screen: it ends the progress dialog through finishProgress and shows
 * a long try-again toast taken from string resources.
 */
package app.listeners;

import android.widget.Toast;

import com.alvovan.adbanao.activities.EditActivity;
import com.adbanao.R;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressDialogErrorRunnable implements Runnable {
    public final ProgressDialog2 dialog;
    public final EditActivity activity;

    public ProgressDialogErrorRunnable(ProgressDialog2 progressDialog, EditActivity editActivity) {
        this.dialog = progressDialog;
        this.activity = editActivity;
    }

    @Override
    public final void run() {
        // Both captured references are checked first; if either is null, it throws before the
        // dialog is touched.
        Intrinsics.checkNotNullParameter(dialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        dialog.finishProgress();
        Toast.makeText(activity, R.string.try_again, Toast.LENGTH_LONG).show();
    }
}
