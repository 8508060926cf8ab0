/*
 * Marks the temporary cache file and the input image file for deletion, then starts video creation
 * into the output file through EditActivity.createVideo. The progress dialog and the callback for
 * the finished video are passed along to that call.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;

import java.io.File;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EditCleanupRunnable implements Runnable {
    public final File cacheFile;
    public final File inputImageFile;
    public final Function1 onVideoGenerated;
    public final File outputFile;
    public final ProgressDialog2 progressDialog;
    public final EditActivity activity;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(inputImageFile, "$inputImageFile");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(outputFile, "$outputFile");
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(onVideoGenerated, "$onVideoGenerated");
        // deleteOnExit only registers the files for removal when the virtual machine terminates,
        // so they still exist while createVideo runs.
        cacheFile.deleteOnExit();
        inputImageFile.deleteOnExit();
        // createVideo is static and takes the activity as its first argument; the flag false and
        // onVideoGenerated are forwarded unchanged.
        EditActivity.createVideo(activity, outputFile, progressDialog, false, onVideoGenerated);
    }

    public EditCleanupRunnable(File cacheFile, File inputImageFile, EditActivity editActivity, File outputFile, ProgressDialog2 progressDialog2, Function1 onVideoGenerated) {
        this.cacheFile = cacheFile;
        this.inputImageFile = inputImageFile;
        this.activity = editActivity;
        this.outputFile = outputFile;
        this.progressDialog = progressDialog2;
        this.onVideoGenerated = onVideoGenerated;
    }
}
