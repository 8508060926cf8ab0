/*
 * Completes a successful generation in a flow with a progress DialogFragment. run dismisses the
 * dialog when it is safely showing and then hands the output file to the callback. The callback
 * runs whether or not dismiss was called, and always after the check, so a dialog that was showing
 * is already dismissed when the handler starts.
 */
package app.video.task;

import androidx.fragment.app.DialogFragment;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DismissProgressCallbackTask implements Runnable {
    public final DialogFragment progressDialog;
    public final Function1 onFileGeneratedCallback;
    public final File outputFile;

    @Override
    public final void run() {
        final DialogFragment progressDialog = this.progressDialog;
        final Function1 onFileGeneratedCallback = this.onFileGeneratedCallback;
        final File outputFile = this.outputFile;
        // All three values are checked first, so a null dialog, callback or file throws before the
        // dialog is touched.
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(onFileGeneratedCallback, "$onFileGeneratedCallback");
        Intrinsics.checkNotNullParameter(outputFile, "$outputFile");
        // A fragment that is detached, already being removed, or not shown as a dialog is left
        // alone, and the callback still runs.
        if (!progressDialog.isRemoving() && progressDialog.isAdded() && progressDialog.getShowsDialog()) {
            progressDialog.dismiss();
        }

        onFileGeneratedCallback.invoke(outputFile);
    }

    public DismissProgressCallbackTask(final DialogFragment progressDialog, final Function1 onFileGeneratedCallback, final File outputFile) {
        this.progressDialog = progressDialog;
        this.onFileGeneratedCallback = onFileGeneratedCallback;
        this.outputFile = outputFile;
    }
}
