package app.video.task;

import android.content.Context;
import android.widget.Toast;

import u.v.b.l_2;
import u.v.c.k_2;

/**
 * End-frame failure path. The callback receives null instead of a file to signal that no output
 * exists.
 */
public final class EndFrameErrorTask implements Runnable {
    public final Context context;
    public final l_2 callback;


    @Override
    public final void run() {
        Context context = this.context;
        l_2 callback = this.callback;
        k_2.f(context, "$context");
        k_2.f(callback, "$callback");
        Toast.makeText(context, "Error appending the end frame..", Toast.LENGTH_LONG).show();
        callback.invoke(null);
    }

    public EndFrameErrorTask(Context context, l_2 callback) {
        this.context = context;
        this.callback = callback;
    }
}
