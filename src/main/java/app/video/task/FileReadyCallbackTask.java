package app.video.task;

import java.io.File;

import u.v.b.l_2;
import u.v.c.k_2;

/**
 * Forwards the generated file to the callback with no other work. Non-null file and callback are
 * required.
 */
public final class FileReadyCallbackTask implements Runnable {
    public final l_2 onFileGeneratedCallback;
    public final File outputFile;


    @Override
    public final void run() {
        l_2 onFileGeneratedCallback = this.onFileGeneratedCallback;
        File outputFile = this.outputFile;
        k_2.f(onFileGeneratedCallback, "$onFileGeneratedCallback");
        k_2.f(outputFile, "$outputFile");
        onFileGeneratedCallback.invoke(outputFile);
    }

    public FileReadyCallbackTask(l_2 onFileGeneratedCallback, File outputFile) {
        this.onFileGeneratedCallback = onFileGeneratedCallback;
        this.outputFile = outputFile;
    }
}
