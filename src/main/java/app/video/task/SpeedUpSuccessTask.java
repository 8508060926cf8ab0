package app.video.task;

import android.util.Log;

import java.io.File;

import u.v.b.l_2;
import u.v.c.k_2;

/**
 * Success path after speeding up a video. It logs the step, then hands the output file to the
 * callback unchanged.
 */
public final class SpeedUpSuccessTask implements Runnable {
    public final l_2 callback;
    public final File outputFile;

    @Override
    public final void run() {
        l_2 callback = this.callback;
        File outputFile = this.outputFile;
        String message = "appendVideoOneAfterOther speedUpVideo onSuccess";
        k_2.f(callback, "$callback");
        k_2.f(outputFile, "$outputFile");
        Log.e("VideoGeneratorUtil", message);
        callback.invoke(outputFile);
    }

    public SpeedUpSuccessTask(l_2 callback, File outputFile) {
        this.callback = callback;
        this.outputFile = outputFile;
    }
}
