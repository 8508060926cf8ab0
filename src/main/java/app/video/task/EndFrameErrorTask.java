/*
 * Reports a failure while appending the end frame: run shows a long toast and then passes null to
 * the one-argument callback, signalling that no output file exists.
 */
package app.video.task;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EndFrameErrorTask implements Runnable {
    public final Context context;
    public final Function1 callback;


    @Override
    public final void run() {
        Context context = this.context;
        Function1 callback = this.callback;
        // Context and callback must both be non-null, or run throws before the toast.
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Toast.makeText(context, "Error appending the end frame..", Toast.LENGTH_LONG).show();
        callback.invoke(null);
    }

    public EndFrameErrorTask(Context context, Function1 callback) {
        this.context = context;
        this.callback = callback;
    }
}
