/*
 * Passes a target file path and a generated file path to the edit screen's processGeneratedFile.
 * The activity, progress dialog and onFileGeneratedCallback are bundled into an
 * OutputFileHandler3, which is handed along as the third argument. When file is null, nothing
 * happens and the progress dialog is left open.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;

import java.io.File;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.internal.Intrinsics;

public final class FileGenerateRunnable implements Runnable {
    public final File file;
    public final EditActivity activity;
    public final File outputFile;
    public final ProgressDialog2 progressDialog;
    /**
     * A raw Kotlin two-argument function, so its argument types are not fixed here.
     */
    public final kotlin.jvm.functions.Function2 onFileGeneratedCallback;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(outputFile, "$file");
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(onFileGeneratedCallback, "$onFileGeneratedCallback");
        // Only file is tested for null. outputFile is required non-null by the check above,
        // despite that check's label.
        if (file != null) {
            String path = outputFile.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "file.path");
            String path2 = file.getPath();
            Intrinsics.checkNotNullExpressionValue(path2, "it.path");
            OutputFileHandler3 handler = new OutputFileHandler3(activity, progressDialog, onFileGeneratedCallback);
            // Argument order: outputFile's path comes first, then file's path.
            activity.processGeneratedFile(path, path2, handler);
        }
    }

    public FileGenerateRunnable(File file, EditActivity editactivity, File outputFile, ProgressDialog2 progressDialog, kotlin.jvm.functions.Function2 onFileGeneratedCallback) {
        this.file = file;
        this.activity = editactivity;
        this.outputFile = outputFile;
        this.progressDialog = progressDialog;
        this.onFileGeneratedCallback = onFileGeneratedCallback;
    }
}
