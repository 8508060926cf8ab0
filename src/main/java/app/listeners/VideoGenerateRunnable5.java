/*
 * Runs video generation for the editor by calling its static generateVideo with the stored output
 * file, progress dialog and completion function.
 */
package app.listeners;

import app.ui.dialog.ProgressDialog2;
import com.alvovan.adbanao.activities.EditActivity;

import java.io.File;

public final class VideoGenerateRunnable5 implements Runnable {
    public final EditActivity activity;
    public final File outputFile;
    public final ProgressDialog2 progressDialog;
    public final kotlin.jvm.functions.Function1 onVideoGenerated;

    public VideoGenerateRunnable5(EditActivity activity, File outputFile, ProgressDialog2 progressDialog, kotlin.jvm.functions.Function1 onVideoGenerated) {
        this.activity = activity;
        this.outputFile = outputFile;
        this.progressDialog = progressDialog;
        this.onVideoGenerated = onVideoGenerated;
    }

    @Override
    public final void run() {
        // The fourth argument is always false from this runnable, and the result is delivered
        // through onVideoGenerated, not a return value.
        EditActivity.generateVideo(this.activity, this.outputFile, this.progressDialog, false, this.onVideoGenerated);
    }
}
