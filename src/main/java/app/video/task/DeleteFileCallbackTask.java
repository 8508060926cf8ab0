/*
 * Finishes a generation step that used a temporary file. run registers the temporary file for
 * deletion when the JVM exits and passes the output file to the callback. The temporary file is
 * not removed immediately, so it stays on disk while the process is alive.
 */
package app.video.task;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteFileCallbackTask implements Runnable {
    public final File tempFile;
    public final Function1 onFileGeneratedCallback;
    public final File outputFile;

    @Override
    public final void run() {
        final File tempFile = this.tempFile;
        final Function1 onFileGeneratedCallback = this.onFileGeneratedCallback;
        File outputFile = this.outputFile;
        Intrinsics.checkNotNullParameter(onFileGeneratedCallback, "$onFileGeneratedCallback");
        Intrinsics.checkNotNullParameter(outputFile, "$outputFile");
        // tempFile is not null-checked; a null value throws here, and the callback is then never
        // invoked.
        tempFile.deleteOnExit();
        // The callback receives outputFile, not tempFile.
        onFileGeneratedCallback.invoke(outputFile);
    }

    public DeleteFileCallbackTask(final File tempFile, final Function1 onFileGeneratedCallback, final File outputFile) {
        this.tempFile = tempFile;
        this.onFileGeneratedCallback = onFileGeneratedCallback;
        this.outputFile = outputFile;
    }
}
