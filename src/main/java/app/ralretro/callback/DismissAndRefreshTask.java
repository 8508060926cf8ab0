/*
 * Closes the given dialog and then rebuilds the activity's image adapter.
 */
package app.ralretro.callback;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

import app.ui.dialog.ProgressDialog2;

/**
 * Dismisses the progress dialog and refreshes the image adapter.
 */
public final class DismissAndRefreshTask implements Runnable {
    public final ProgressDialog2 dialog;
    public final NeevEvriTiaDetailsActivity activity;

    public DismissAndRefreshTask(ProgressDialog2 dialog, NeevEvriTiaDetailsActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The dialog goes away first, so the progress overlay doesn't sit over the refreshed list.
        dialog.dismiss();
        activity.setupImageAdapter();
    }
}
