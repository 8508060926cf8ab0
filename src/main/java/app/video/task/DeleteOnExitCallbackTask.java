package app.video.task;

import java.io.File;

import u.v.b.l_2;
import u.v.c.k_2;

/**
 * Marks a file for deletion, then reports a different file, outputFile, to the callback.
 */
public final class DeleteOnExitCallbackTask implements Runnable {
    public final File file;
    public final l_2 onFileGeneratedCallback;
    public final File outputFile;


    @Override
    public final void run() {
        File file = this.file;
        l_2 onFileGeneratedCallback = this.onFileGeneratedCallback;
        File outputFile = this.outputFile;
        k_2.f(file, "$file");
        k_2.f(onFileGeneratedCallback, "$onFileGeneratedCallback");
        k_2.f(outputFile, "$outputFile");
        // deleteOnExit only registers the file. It stays on disk until the VM exits normally.
        file.deleteOnExit();
        onFileGeneratedCallback.invoke(outputFile);
    }

    public DeleteOnExitCallbackTask(File file, l_2 onFileGeneratedCallback, File outputFile) {
        this.file = file;
        this.onFileGeneratedCallback = onFileGeneratedCallback;
        this.outputFile = outputFile;
    }
}
