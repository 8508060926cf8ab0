/*
 * Reports a successful frame-rate change: run writes an error-level log line under the
 * VideoGenerator tag and then hands the output file to the one-argument callback.
 */
package app.video.task;

import android.util.Log;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FramerateSuccessTask implements Runnable {
    public final Function1 callback;
    public final File outputFile;

    @Override
    public final void run() {
        Function1 callback = this.callback;
        File outputFile = this.outputFile;
        String message = "appendVideoOneAfterOther changeFramerate Success ";
        // Both values are checked for null first, so the callback never receives null from this
        // task.
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(outputFile, "$outputFile");
        Log.e("VideoGenerator", message);
        callback.invoke(outputFile);
    }

    public FramerateSuccessTask(Function1 callback, File outputFile) {
        this.callback = callback;
        this.outputFile = outputFile;
    }
}
