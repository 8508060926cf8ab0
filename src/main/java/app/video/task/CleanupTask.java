/*
 * Finishes a video job. It closes the progress dialog if it is still showing, deletes the
 * intermediate files, and reports the output file to the two-argument callback with TRUE. The
 * dialog step and the file step sit in separate try blocks, so an exception while dismissing still
 * lets the files be removed and the callback fire.
 */
package app.video.task;

import java.io.File;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CleanupTask implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final File firstTempFile;
    public final File input;
    public final File secondTempFile;
    public final File endVideoFile;
    public final Function2 onFileGeneratedCallback;
    public final File outputFile;


    @Override
    public final void run() {
        ProgressDialog2 progressDialog = this.progressDialog;
        File firstTempFile = this.firstTempFile;
        File input = this.input;
        File secondTempFile = this.secondTempFile;
        File endVideoFile = this.endVideoFile;
        Function2 onFileGeneratedCallback = this.onFileGeneratedCallback;
        File outputFile = this.outputFile;
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(input, "$input");
        Intrinsics.checkNotNullParameter(endVideoFile, "$endVideoFile");
        Intrinsics.checkNotNullParameter(onFileGeneratedCallback, "$onFileGeneratedCallback");
        Intrinsics.checkNotNullParameter(outputFile, "$outputFile");

        // A failure to dismiss the dialog is only printed and does not stop the cleanup. A temp
        // file that is null is skipped.
        try {
            // Dismiss is attempted only while the fragment is attached, is not already being
            // removed, and is in dialog mode.
            boolean canDismiss = !progressDialog.isRemoving() && progressDialog.isAdded() && progressDialog.getShowsDialog();
            if (canDismiss) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            if (firstTempFile != null) {
                firstTempFile.delete();
            }
            // Unlike the temp files, input and endVideoFile are deleted without a null check.
            // Every delete result is ignored, so a file that cannot be removed stays on disk
            // without notice.
            input.delete();
            if (secondTempFile != null) {
                secondTempFile.delete();
            }
            endVideoFile.delete();
            // The callback runs only after all the deletes; if one of them throws, the exception
            // is printed and the callback is not invoked.
            onFileGeneratedCallback.invoke(outputFile, Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public CleanupTask(ProgressDialog2 progressDialog, File firstTempFile, File input, File secondTempFile, File endVideoFile, Function2 onFileGeneratedCallback, File outputFile) {
        this.progressDialog = progressDialog;
        this.firstTempFile = firstTempFile;
        this.input = input;
        this.secondTempFile = secondTempFile;
        this.endVideoFile = endVideoFile;
        this.onFileGeneratedCallback = onFileGeneratedCallback;
        this.outputFile = outputFile;
    }
}
