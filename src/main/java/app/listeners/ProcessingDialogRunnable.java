/*
 * Shows a non-cancelable progress dialog titled "Processing image" over the product requirement
 * screen, using the tag "progressDialog".
 */
package app.listeners;

import android.os.Bundle;

import app.ui.dialog.ProgressDialog2;

import com.alvovan.adbanao.activities.ProductRequirementInfoActivity;

public final class ProcessingDialogRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final ProductRequirementInfoActivity activity;

    public ProcessingDialogRunnable(ProgressDialog2 progressDialog, ProductRequirementInfoActivity activity) {
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        progressDialog.setCancelable(false);
        Bundle arguments = new Bundle();
        arguments.putString("title", "Processing image");
        // Arguments are attached before show, so the dialog fragment already has its title when it
        // is created.
        progressDialog.setArguments(arguments);
        progressDialog.show(activity.getSupportFragmentManager(), "progressDialog");
    }
}
