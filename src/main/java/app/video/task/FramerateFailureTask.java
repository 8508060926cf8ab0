package app.video.task;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import u.v.b.l_2;
import u.v.c.k_2;

/**
 * Frame-rate change failure. It logs, shows the same toast as the end-frame error, and passes null
 * to the callback as the failure signal.
 */
public final class FramerateFailureTask implements Runnable {
    public final Context context;
    public final l_2 callback;


    @Override
    public final void run() {
        Context context = this.context;
        l_2 callback = this.callback;
        k_2.f(context, "$context");
        k_2.f(callback, "$callback");
        Log.e("VideoGenerator", "appendVideoOneAfterOther changeFramerate Failure");
        Toast.makeText(context, "Error appending the end frame..", Toast.LENGTH_LONG).show();
        callback.invoke(null);
    }

    public FramerateFailureTask(Context context, l_2 callback) {
        this.context = context;
        this.callback = callback;
    }
}
