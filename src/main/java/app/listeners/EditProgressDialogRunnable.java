/*
 * Shows, when run, a progress dialog titled "Processing image" over EditActivity that the user
 * cannot cancel.
 */
package app.listeners;

import android.os.Bundle;

import app.ui.dialog.ProgressDialog2;
import com.alvovan.adbanao.activities.EditActivity;

public final class EditProgressDialogRunnable implements Runnable {

    public final ProgressDialog2 dialog;
    public final EditActivity activity;

    public EditProgressDialogRunnable(ProgressDialog2 dialog, EditActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        dialog.setCancelable(false);
        Bundle args = new Bundle();
        args.putString("title", "Processing image");
        // Arguments are set before show so the title is present when the dialog is created; the
        // tag "progressDialog" lets the fragment manager find it later.
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "progressDialog");
    }
}
