/*
 * Closes the progress dialog when its state allows, then reports the input file as the result,
 * passing TRUE as the second callback argument.
 */
package app.video.task;

import java.io.File;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissCallbackTask implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final Function2 onFileGeneratedCallback;
    public final File input;


    @Override
    public final void run() {
        ProgressDialog2 progressDialog = this.progressDialog;
        Function2 onFileGeneratedCallback = this.onFileGeneratedCallback;
        File input = this.input;
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(onFileGeneratedCallback, "$onFileGeneratedCallback");
        Intrinsics.checkNotNullParameter(input, "$input");

        // All three checks must hold: the dialog is attached, is not being removed, and is showing
        // as a dialog.
        boolean canDismiss = !progressDialog.isRemoving() && progressDialog.isAdded() && progressDialog.getShowsDialog();
        if (canDismiss) {
            progressDialog.dismiss();
        }

        // There is no try block here, so an exception thrown by dismiss above stops this callback
        // from running.
        onFileGeneratedCallback.invoke(input, Boolean.TRUE);
    }

    public DialogDismissCallbackTask(ProgressDialog2 progressDialog, Function2 onFileGeneratedCallback, File input) {
        this.progressDialog = progressDialog;
        this.onFileGeneratedCallback = onFileGeneratedCallback;
        this.input = input;
    }
}
