/*
 * Runnable that starts exporting the edit activity's design as video to the given file. It calls
 * the static EditActivity.exportVideo with the progress dialog, false as the fourth argument, and
 * the callback.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;

import app.ui.dialog.ProgressDialog2;
import java.io.File;
import kotlin.jvm.functions.Function1;

public final class VideoGenerateRunnable implements Runnable {
    public final EditActivity activity;
    public final File outputFile;
    public final ProgressDialog2 progressDialog;
    /**
     * Raw Function1 passed on unchanged; when it is called is up to exportVideo.
     */
    public final Function1 onVideoGenerated;

    public VideoGenerateRunnable(EditActivity activity, File outputFile, ProgressDialog2 progressDialog,
            Function1 onVideoGenerated) {
        this.activity = activity;
        this.outputFile = outputFile;
        this.progressDialog = progressDialog;
        this.onVideoGenerated = onVideoGenerated;
    }

    @Override
    public final void run() {
        EditActivity.exportVideo(this.activity, this.outputFile, this.progressDialog, false, this.onVideoGenerated);
    }
}
