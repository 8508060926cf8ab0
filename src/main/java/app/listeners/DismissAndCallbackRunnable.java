/*
 * Runnable that closes a progress dialog and then hands one file to a callback: the result file
 * when present, otherwise the file given as the fourth constructor argument.
 */
package app.listeners;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.functions.Function1;
import java.io.File;

public final class DismissAndCallbackRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final File resultFile;
    public final Function1 doneCallback;
    public final File file;

    public DismissAndCallbackRunnable(ProgressDialog2 progressDialog, File resultFile, Function1 doneCallback, File file2) {
        this.progressDialog = progressDialog;
        this.resultFile = resultFile;
        this.doneCallback = doneCallback;
        this.file = file2;
    }

    @Override
    public final void run() {
        // The dialog is dismissed before the callback runs, so it is already gone whatever the
        // callback does.
        progressDialog.dismiss();
        // Prefer the result file, fall back to the original one
        if (resultFile != null) {
            doneCallback.invoke(resultFile);
        } else {
            // This file may itself be null; it is passed on unchecked.
            doneCallback.invoke(file);
        }
    }
}
