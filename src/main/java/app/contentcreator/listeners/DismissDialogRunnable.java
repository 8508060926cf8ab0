package app.contentcreator.listeners;

import app.ui.dialog.ProgressDialog2;
/**
 * Wraps a ProgressDialog2 dismissal in a Runnable so it can be passed to code that takes tasks.
 */
public final class DismissDialogRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;

    public DismissDialogRunnable(ProgressDialog2 progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        this.progressDialog.dismiss();
    }
}
