/*
 * Reports a finished video by logging a success line and passing the output file's path string,
 * rather than the File, to the onVideoGenerated callback.
 */
package app.video.task;

import android.util.Log;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessCallbackTask implements Runnable {
    /**
     * Receives a String path; VideoGeneratedCallbackTask passes a File to a field of the same
     * name.
     */
    public final Function1 onVideoGenerated;
    public final File outputFile;

    @Override
    public final void run() {
        final Function1 onVideoGenerated = this.onVideoGenerated;
        final File outputFile = this.outputFile;
        // Both values are checked first, so a null callback or file throws before the log line.
        Intrinsics.checkNotNullParameter(onVideoGenerated, "$onVideoGenerated");
        Intrinsics.checkNotNullParameter(outputFile, "$outputFile");
        Log.e("VideoGenertorUtil", "success");
        // getPath returns the path as it was given when the File was built, so a relative file
        // yields a relative string.
        String path = outputFile.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "outputFile.path");
        onVideoGenerated.invoke(path);
    }

    public SuccessCallbackTask(final Function1 onVideoGenerated, final File outputFile) {
        this.onVideoGenerated = onVideoGenerated;
        this.outputFile = outputFile;
    }
}
