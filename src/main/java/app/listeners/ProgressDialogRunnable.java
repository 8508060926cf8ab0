/*
 * Deferred task that shows a given progress dialog, titled through its arguments bundle, over the
 * collage screen.
 */
package app.listeners;

import android.os.Bundle;

import app.ui.dialog.ProgressDialog2;
import com.alvovan.adbanao.activities.CollageActivity;

public final class ProgressDialogRunnable implements Runnable {
    public final ProgressDialog2 dialog;
    public final CollageActivity activity;

    @Override
    public final void run() {
        // Set before show so the user cannot dismiss the dialog by back press or outside touch.
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Processing image");
        // setArguments replaces any arguments the dialog already had.
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "progressDialog");
    }

    public ProgressDialogRunnable(ProgressDialog2 dialog, CollageActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
}
