package app.video.task;

import java.io.File;

import app.ui.dialog.ProgressDialog2;
import u.v.b.p_2;
import u.v.c.k_2;

/**
 * Closes the progress dialog and reports the input file itself as the result.
 */
public final class DialogDismissCallbackTask implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final p_2 onFileGeneratedCallback;
    public final File input;


    @Override
    public final void run() {
        ProgressDialog2 progressDialog = this.progressDialog;
        p_2 onFileGeneratedCallback = this.onFileGeneratedCallback;
        File input = this.input;
        k_2.f(progressDialog, "$progressDialog");
        k_2.f(onFileGeneratedCallback, "$onFileGeneratedCallback");
        k_2.f(input, "$input");

        // Same guard as in CleanupTask. Without a try block, a failure here propagates to the
        // caller of run.
        boolean canDismiss = !progressDialog.isRemoving() && progressDialog.isAdded() && progressDialog.getShowsDialog();
        if (canDismiss) {
            progressDialog.dismiss();
        }

        onFileGeneratedCallback.j(input, Boolean.TRUE);
    }

    public DialogDismissCallbackTask(ProgressDialog2 progressDialog, p_2 onFileGeneratedCallback, File input) {
        this.progressDialog = progressDialog;
        this.onFileGeneratedCallback = onFileGeneratedCallback;
        this.input = input;
    }
}
