/*
 * Finishes video generation for the edit screen. It delegates to
 * EditActivity.finishVideoGeneration with the output file, the progress dialog, the
 * onVideoGenerated callback and false as its fourth argument, then deletes the source image file.
 */
package app.listeners;

import app.ui.dialog.ProgressDialog2;

import com.alvovan.adbanao.activities.EditActivity;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VideoGenerationRunnable implements Runnable {
    public final File inputImageFile;
    public final EditActivity activity;
    public final File outputFile;
    public final ProgressDialog2 progressDialog;
    public final Function1 onVideoGenerated;

    public VideoGenerationRunnable(
        File inputImageFile,
        EditActivity activity,
        File outputFile,
        ProgressDialog2 progressDialog,
        Function1 onVideoGenerated
    ) {
        this.inputImageFile = inputImageFile;
        this.activity = activity;
        this.outputFile = outputFile;
        this.progressDialog = progressDialog;
        this.onVideoGenerated = onVideoGenerated;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(inputImageFile, "$inputImageFile");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(outputFile, "$outputFile");
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(onVideoGenerated, "$onVideoGenerated");
        // Also registers the image for deletion when the JVM exits, so removal does not depend
        // only on the delete after the call below.
        inputImageFile.deleteOnExit();
        // Runs on the calling thread. If it throws, the delete below is skipped, but the exit-time
        // registration above remains.
        EditActivity.finishVideoGeneration(activity, outputFile, progressDialog, false, onVideoGenerated);
        // The video is finished from outputFile, so the source image can be removed now.
        inputImageFile.delete();
    }
}
