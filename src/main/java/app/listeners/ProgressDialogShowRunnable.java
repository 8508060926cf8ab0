/*
 * When run, shows the captured progress dialog on the edit screen as non-cancelable, with its
 * title passed through fragment arguments.
 */
package app.listeners;

import android.os.Bundle;

import com.alvovan.adbanao.activities.EditActivity;

import app.ui.dialog.ProgressDialog2;
import androidx.fragment.app.FragmentActivity;

public final class ProgressDialogShowRunnable implements Runnable {
    public final ProgressDialog2 dialog;
    public final EditActivity activity;

    public ProgressDialogShowRunnable(ProgressDialog2 progressDialog, EditActivity editActivity) {
        this.dialog = progressDialog;
        this.activity = editActivity;
    }

    @Override
    public final void run() {
        FragmentActivity activity = this.activity;
        // The dialog is non-cancelable, so back presses and outside taps cannot dismiss it; code
        // must close it.
        dialog.setCancelable(false);

        Bundle bundle = new Bundle();
        bundle.putString("title", "Processing image");
        // Arguments are set before show, so the title is already there when the dialog is created.
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "progressDialog");
    }
}
