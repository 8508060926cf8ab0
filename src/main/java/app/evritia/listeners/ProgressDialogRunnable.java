/*
 * Shows the ProgressDialog2 it holds as a non-cancellable dialog titled "Processing image", added
 * to the activity's support fragment manager under the tag "progressDialog".
 */
package app.evritia.listeners;

import android.os.Bundle;

import app.ui.dialog.ProgressDialog2;
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;

public final class ProgressDialogRunnable implements Runnable {

    public final ProgressDialog2 dialog;

    public final EvriTiaBusinessDetailsActivity activity;

    public ProgressDialogRunnable(ProgressDialog2 dialogFragment, EvriTiaBusinessDetailsActivity activity) {
        this.dialog = dialogFragment;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ProgressDialog2 dialog = this.dialog;
        EvriTiaBusinessDetailsActivity activity = this.activity;
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Processing image");
        // Arguments and the cancelable flag are set before show, because a fragment's arguments
        // can't be replaced once it is added and its state saved.
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "progressDialog");
    }
}
