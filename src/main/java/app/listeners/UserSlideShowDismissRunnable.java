/*
 * Dismisses the progress dialog and then shows the slideshow preview on UserSlideShowActivity, so
 * the dialog is gone before the preview appears.
 */
package app.listeners;

import com.alvovan.adbanao.activities.UserSlideShowActivity;

import app.ui.dialog.ProgressDialog2;

public final class UserSlideShowDismissRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final UserSlideShowActivity activity;

    @Override
    public final void run() {
        progressDialog.dismiss();
        activity.showSlideShowPreview();
    }

    public UserSlideShowDismissRunnable(ProgressDialog2 progressDialog2, UserSlideShowActivity userSlideShowActivity) {
        this.progressDialog = progressDialog2;
        this.activity = userSlideShowActivity;
    }
}
