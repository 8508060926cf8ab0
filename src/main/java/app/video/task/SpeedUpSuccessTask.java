/*
 * Reports that the speed-up step succeeded: run writes an error-level log line under the
 * VideoGeneratorUtil tag and then passes the output file to the one-argument callback.
 */
package app.video.task;

import android.util.Log;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SpeedUpSuccessTask implements Runnable {
    public final Function1 callback;
    public final File outputFile;

    @Override
    public final void run() {
        Function1 callback = this.callback;
        File outputFile = this.outputFile;
        String message = "appendVideoOneAfterOther speedUpVideo onSuccess";
        // A null callback or file makes run throw here, before anything is logged.
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(outputFile, "$outputFile");
        Log.e("VideoGeneratorUtil", message);
        callback.invoke(outputFile);
    }

    public SpeedUpSuccessTask(Function1 callback, File outputFile) {
        this.callback = callback;
        this.outputFile = outputFile;
    }
}
