/*
 * Marks a file for deletion when the virtual machine exits and then reports the output file to a
 * one-argument callback.
 */
package app.video.task;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteOnExitCallbackTask implements Runnable {
    public final File file;
    public final Function1 onFileGeneratedCallback;
    public final File outputFile;


    @Override
    public final void run() {
        File file = this.file;
        Function1 onFileGeneratedCallback = this.onFileGeneratedCallback;
        File outputFile = this.outputFile;
        Intrinsics.checkNotNullParameter(file, "$file");
        Intrinsics.checkNotNullParameter(onFileGeneratedCallback, "$onFileGeneratedCallback");
        Intrinsics.checkNotNullParameter(outputFile, "$outputFile");
        // deleteOnExit does not remove the file now, so it stays on disk until exit. The callback
        // receives outputFile, which need not be the file marked here.
        file.deleteOnExit();
        onFileGeneratedCallback.invoke(outputFile);
    }

    public DeleteOnExitCallbackTask(File file, Function1 onFileGeneratedCallback, File outputFile) {
        this.file = file;
        this.onFileGeneratedCallback = onFileGeneratedCallback;
        this.outputFile = outputFile;
    }
}
