/*
 * Delivers a finished output File to a callback and does nothing else. Because it is a Runnable,
 * the delivery can be posted to a handler or an executor.
 */
package app.video.task;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FileGeneratedCallbackTask implements Runnable {
    public final Function1 onFileGeneratedCallback;
    public final File outputFile;

    @Override
    public final void run() {
        final Function1 onFileGeneratedCallback = this.onFileGeneratedCallback;
        final File outputFile = this.outputFile;
        // Both values are checked before the call, so a null callback or file throws instead of
        // reaching the handler.
        Intrinsics.checkNotNullParameter(onFileGeneratedCallback, "$onFileGeneratedCallback");
        Intrinsics.checkNotNullParameter(outputFile, "$outputFile");
        onFileGeneratedCallback.invoke(outputFile);
    }

    public FileGeneratedCallbackTask(final Function1 onFileGeneratedCallback, final File outputFile) {
        this.onFileGeneratedCallback = onFileGeneratedCallback;
        this.outputFile = outputFile;
    }
}
