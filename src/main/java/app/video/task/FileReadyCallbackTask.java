/*
 * Passes a generated output file to a one-argument callback when run.
 */
package app.video.task;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FileReadyCallbackTask implements Runnable {
    public final Function1 onFileGeneratedCallback;
    public final File outputFile;


    @Override
    public final void run() {
        Function1 onFileGeneratedCallback = this.onFileGeneratedCallback;
        File outputFile = this.outputFile;
        // Both stored values are checked first, so unlike the error tasks this one never hands
        // null to the callback; a null file throws instead.
        Intrinsics.checkNotNullParameter(onFileGeneratedCallback, "$onFileGeneratedCallback");
        Intrinsics.checkNotNullParameter(outputFile, "$outputFile");
        onFileGeneratedCallback.invoke(outputFile);
    }

    public FileReadyCallbackTask(Function1 onFileGeneratedCallback, File outputFile) {
        this.onFileGeneratedCallback = onFileGeneratedCallback;
        this.outputFile = outputFile;
    }
}
