/*
 * Defers a video generation call: when run, it calls the editor's static generateVideo with the
 * stored output file, progress dialog and completion function. It always passes false as the
 * boolean argument.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;

import java.io.File;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.functions.Function1;

public final class VideoGenerationRunnable2 implements Runnable {
    public final EditActivity activity;
    public final File outputFile;
    public final ProgressDialog2 progressDialog;
    public final Function1 onVideoGenerated;

    @Override
    public final void run() {
        EditActivity.generateVideo(activity, outputFile, progressDialog, false, onVideoGenerated);
    }

    public VideoGenerationRunnable2(EditActivity activity, File outputFile, ProgressDialog2 progressDialog, Function1 onVideoGenerated) {
        this.activity = activity;
        this.outputFile = outputFile;
        this.progressDialog = progressDialog;
        this.onVideoGenerated = onVideoGenerated;
    }
}
