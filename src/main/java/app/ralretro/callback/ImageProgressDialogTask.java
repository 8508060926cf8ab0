/*
 * Same steps as ProgressDialogTask, but it shows the dialog instance it was given, using the
 * activity only for its fragment manager.
 */
package app.ralretro.callback;

import android.os.Bundle;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

import app.ui.dialog.ProgressDialog2;

/**
 * Shows the non-cancelable progress dialog.
 */
public final class ImageProgressDialogTask implements Runnable {
    public final ProgressDialog2 dialog;
    public final NeevEvriTiaDetailsActivity activity;

    public ImageProgressDialogTask(ProgressDialog2 dialog, NeevEvriTiaDetailsActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // With cancel turned off, back presses and outside taps don't close the dialog, so code
        // such as DismissAndRefreshTask must dismiss it.
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Processing image");
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "progressDialog");
    }
}
