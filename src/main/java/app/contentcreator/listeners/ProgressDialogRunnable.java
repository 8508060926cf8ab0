/*
 * Shows the progress dialog titled "Processing image" through the activity's fragment manager.
 * Unlike CancelableProgressRunnable, it does not call setCancelable, so the dialog keeps whatever
 * cancel setting it already has.
 */
package app.contentcreator.listeners;

import android.os.Bundle;

import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;

import app.ui.dialog.ProgressDialog2;

public final class ProgressDialogRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final PartnerCcTemplatePrerequisiteActivity activity;

    @Override
    public final void run() {
        ProgressDialog2 progressDialog = this.progressDialog;
        PartnerCcTemplatePrerequisiteActivity activity = this.activity;
        Bundle bundle = new Bundle();
        bundle.putString("title", "Processing image");
        progressDialog.setArguments(bundle);
        // Uses the same progressDialog tag as CancelableProgressRunnable, so a lookup by tag finds
        // the dialog whichever runnable showed it.
        progressDialog.show(activity.getSupportFragmentManager(), "progressDialog");
    }

    public ProgressDialogRunnable(ProgressDialog2 progressDialog, PartnerCcTemplatePrerequisiteActivity activity) {
        this.progressDialog = progressDialog;
        this.activity = activity;
    }
}
