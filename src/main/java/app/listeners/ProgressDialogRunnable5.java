/*
 * Shows a progress dialog titled "Processing image" over the editor; the dialog cannot be
 * cancelled, and the title travels in the fragment's arguments bundle.
 */
package app.listeners;

import android.os.Bundle;

import com.alvovan.adbanao.activities.EditActivity;

import app.ui.dialog.ProgressDialog2;

public final class ProgressDialogRunnable5 implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final EditActivity activity;

    @Override
    public final void run() {
        progressDialog.setCancelable(false);
        final Bundle arguments = new Bundle();
        arguments.putString("title", "Processing image");
        // setArguments comes before show, because a fragment whose state has already been saved
        // rejects new arguments.
        progressDialog.setArguments(arguments);
        progressDialog.show(activity.getSupportFragmentManager(), "progressDialog");
    }

    public ProgressDialogRunnable5(ProgressDialog2 progressDialog, EditActivity activity) {
        this.progressDialog = progressDialog;
        this.activity = activity;
    }
}
