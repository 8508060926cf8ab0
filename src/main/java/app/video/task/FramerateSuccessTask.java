package app.video.task;

import android.util.Log;

import java.io.File;

import u.v.b.l_2;
import u.v.c.k_2;

/**
 * Frame-rate change success. It logs, then hands the output file to the callback unchanged.
 */
public final class FramerateSuccessTask implements Runnable {
    public final l_2 callback;
    public final File outputFile;

    @Override
    public final void run() {
        l_2 callback = this.callback;
        File outputFile = this.outputFile;
        String message = "appendVideoOneAfterOther changeFramerate Success ";
        k_2.f(callback, "$callback");
        k_2.f(outputFile, "$outputFile");
        Log.e("VideoGenerator", message);
        callback.invoke(outputFile);
    }

    public FramerateSuccessTask(l_2 callback, File outputFile) {
        this.callback = callback;
        this.outputFile = outputFile;
    }
}
