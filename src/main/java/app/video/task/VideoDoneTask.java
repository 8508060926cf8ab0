/*
 * Runnable for a finished video that reports the output file to a two-argument callback, dismisses
 * the progress dialog and then deletes the file at imagePath.
 */
package app.video.task;

import java.io.File;

import app.ui.dialog.ProgressDialog2;

public final class VideoDoneTask implements Runnable {
    public final String imagePath;
    public final kotlin.jvm.functions.Function2 onVideoGenerated;
    public final ProgressDialog2 progressDialog;
    public final File outputFile;
    public final boolean muted;

    public VideoDoneTask(kotlin.jvm.functions.Function2 onVideoGenerated, File file, boolean muted, ProgressDialog2 progressDialog, String imagePath) {
        this.onVideoGenerated = onVideoGenerated;
        this.outputFile = file;
        this.muted = muted;
        this.progressDialog = progressDialog;
        this.imagePath = imagePath;
    }

    public final void run() {
        // The second argument is the inverse of muted, so muted false passes true.
        this.onVideoGenerated.invoke(this.outputFile, !this.muted);
        this.progressDialog.dismiss();
        // The delete comes last, after the callback has returned.
        new File(this.imagePath).delete();
    }
}
