/*
 * Shows, when run, a progress dialog titled "Processing image" over a BaseImageActivity.
 */
package app.listeners;

import android.os.Bundle;

import app.ui.dialog.ProgressDialog2;

public final class ProgressDialogRunnable3 implements Runnable {

    public final ProgressDialog2 dialog;
    public final BaseImageActivity activity;

    public ProgressDialogRunnable3(ProgressDialog2 dialog, BaseImageActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Cancelable is switched off so back presses and outside taps cannot close the dialog;
        // only code can dismiss it.
        dialog.setCancelable(false);
        Bundle args = new Bundle();
        args.putString("title", "Processing image");
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "progressDialog");
    }
}
