/*
 * Shows the progress dialog titled "Processing image" through the activity's fragment manager
 * under the tag progressDialog, after making it non-cancelable.
 */
package app.contentcreator.listeners;

import android.os.Bundle;

import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;

import app.ui.dialog.ProgressDialog2;

public final class CancelableProgressRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final PartnerCcTemplatePrerequisiteActivity activity;

    @Override
    public final void run() {
        ProgressDialog2 progressDialog = this.progressDialog;
        PartnerCcTemplatePrerequisiteActivity activity = this.activity;
        // Applied before show, so back press and outside touches cannot dismiss the dialog; only
        // code can close it.
        progressDialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Processing image");
        // Arguments are set before show, because a fragment's arguments cannot be replaced once
        // its state is saved.
        progressDialog.setArguments(bundle);
        progressDialog.show(activity.getSupportFragmentManager(), "progressDialog");
    }

    public CancelableProgressRunnable(ProgressDialog2 progressDialog, PartnerCcTemplatePrerequisiteActivity activity) {
        this.progressDialog = progressDialog;
        this.activity = activity;
    }
}
