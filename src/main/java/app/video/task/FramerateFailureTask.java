/*
 * Reports a failed frame-rate change: run logs an error line, shows the same long toast as the
 * end-frame error task, and passes null to the one-argument callback.
 */
package app.video.task;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FramerateFailureTask implements Runnable {
    public final Context context;
    public final Function1 callback;


    @Override
    public final void run() {
        Context context = this.context;
        Function1 callback = this.callback;
        // Both values must be non-null before any logging or toast happens; a null callback result
        // tells the caller no file was produced.
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Log.e("VideoGenerator", "appendVideoOneAfterOther changeFramerate Failure");
        Toast.makeText(context, "Error appending the end frame..", Toast.LENGTH_LONG).show();
        callback.invoke(null);
    }

    public FramerateFailureTask(Context context, Function1 callback) {
        this.context = context;
        this.callback = callback;
    }
}
