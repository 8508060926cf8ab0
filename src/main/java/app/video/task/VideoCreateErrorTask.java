package app.video.task;

import android.content.Context;
import android.widget.Toast;

import u.v.b.l_2;
import u.v.c.k_2;

/**
 * Video creation failure path. It shows the toast first, then passes null to the callback, meaning
 * there is no output file.
 */
public final class VideoCreateErrorTask implements Runnable {
    public final Context context;
    public final l_2 onFileGeneratedCallback;


    @Override
    public final void run() {
        Context context = this.context;
        l_2 onFileGeneratedCallback = this.onFileGeneratedCallback;
        k_2.f(context, "$context");
        k_2.f(onFileGeneratedCallback, "$onFileGeneratedCallback");
        Toast.makeText(context, "Error while creating the video", Toast.LENGTH_LONG).show();
        onFileGeneratedCallback.invoke(null);
    }

    public VideoCreateErrorTask(Context context, l_2 onFileGeneratedCallback) {
        this.context = context;
        this.onFileGeneratedCallback = onFileGeneratedCallback;
    }
}
