package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;

import java.io.File;

import app.ui.dialog.ProgressDialog2;
import u.v.b.l_2;
import u.v.c.k_2;

/**
 * Marks two temporary files for deletion, then starts video creation into outputFile with the
 * given dialog and callback.
 */
public final class EditCleanupRunnable implements Runnable {
    public final File $cacheFile;
    public final File $inputImageFile;
    public final l_2 $onVideoGenerated;
    public final File $outputFile;
    public final ProgressDialog2 $progressDialog;
    public final EditActivity this$0;

    @Override
    public final void run() {
        File cacheFile = this.$cacheFile;
        File inputImageFile = this.$inputImageFile;
        EditActivity editActivity = this.this$0;
        File outputFile = this.$outputFile;
        ProgressDialog2 progressDialog2 = this.$progressDialog;
        l_2 onVideoGenerated = this.$onVideoGenerated;
        k_2.f(inputImageFile, "$inputImageFile");
        k_2.f(editActivity, "this$0");
        k_2.f(outputFile, "$outputFile");
        k_2.f(progressDialog2, "$progressDialog");
        k_2.f(onVideoGenerated, "$onVideoGenerated");
        // deleteOnExit defers deletion until the virtual machine ends, so createVideo can still
        // read both files. Neither file is removed while the process keeps running.
        cacheFile.deleteOnExit();
        inputImageFile.deleteOnExit();
        EditActivity.createVideo(editActivity, outputFile, progressDialog2, false, onVideoGenerated);
    }

    public EditCleanupRunnable(File cacheFile, File inputImageFile, EditActivity editActivity, File outputFile, ProgressDialog2 progressDialog2, l_2 onVideoGenerated) {
        this.$cacheFile = cacheFile;
        this.$inputImageFile = inputImageFile;
        this.this$0 = editActivity;
        this.$outputFile = outputFile;
        this.$progressDialog = progressDialog2;
        this.$onVideoGenerated = onVideoGenerated;
    }
}
