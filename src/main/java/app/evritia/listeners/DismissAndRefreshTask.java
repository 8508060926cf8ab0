/*
 * Runnable that closes a progress dialog and then has the business-details activity show its image
 * list.
 */
package app.evritia.listeners;

import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;

import app.ui.dialog.ProgressDialog2;

public final class DismissAndRefreshTask implements Runnable {
    public final EvriTiaBusinessDetailsActivity activity;
    public final ProgressDialog2 dialog;

    public DismissAndRefreshTask(ProgressDialog2 dialog, EvriTiaBusinessDetailsActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ProgressDialog2 dialog = this.dialog;
        EvriTiaBusinessDetailsActivity activity = this.activity;
        // The dialog is dismissed first, so it no longer covers the screen when the list appears.
        dialog.dismiss();
        activity.showImageList();

    }
}
