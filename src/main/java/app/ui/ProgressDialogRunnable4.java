/*
 * When run, shows the given progress dialog as non-cancelable, with the title "Processing image"
 * passed in its "title" argument. The dialog goes into the background-color fragment's child
 * fragment manager under the tag "progressDialog".
 */
package app.ui;

import android.os.Bundle;

import app.ui.dialog.ProgressDialog2;

public final class ProgressDialogRunnable4 implements Runnable {
    public final ProgressDialog2 dialog;
    public final BackgroundColorFragment fragment;

    public ProgressDialogRunnable4(ProgressDialog2 dialog, BackgroundColorFragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        dialog.setCancelable(false);
        Bundle args = new Bundle();
        String extras1 = "title";
        String extras2 = "Processing image";
        args.putString(extras1, extras2);
        // The arguments are set before show, so the title is in place when the dialog is added.
        dialog.setArguments(args);
        dialog.show(fragment.getChildFragmentManager(), "progressDialog");
    }
}
