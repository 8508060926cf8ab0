/*
 * Delivers a finished output File, not its path string, to the onVideoGenerated callback. As a
 * Runnable it can be posted to another thread or handler.
 */
package app.video.task;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VideoGeneratedCallbackTask implements Runnable {
    public final Function1 onVideoGenerated;
    public final File outputFile;

    @Override
    public final void run() {
        final Function1 onVideoGenerated = this.onVideoGenerated;
        final File outputFile = this.outputFile;
        // Both values are checked first, so a null callback or file throws instead of reaching the
        // handler.
        Intrinsics.checkNotNullParameter(onVideoGenerated, "$onVideoGenerated");
        Intrinsics.checkNotNullParameter(outputFile, "$outputFile");
        onVideoGenerated.invoke(outputFile);
    }

    public VideoGeneratedCallbackTask(final Function1 onVideoGenerated, final File outputFile) {
        this.onVideoGenerated = onVideoGenerated;
        this.outputFile = outputFile;
    }
}
