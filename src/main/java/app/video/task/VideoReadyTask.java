/*
 * Runnable that wraps videoPath in a new File, hands it to the one-argument callback and only then
 * hides view v with GONE, so the view stays shown while the callback runs.
 */
package app.video.task;

import android.view.View;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class VideoReadyTask implements Runnable {
    public final Function1 callback2;
    public final String videoPath;
    public final View v;

    public VideoReadyTask(Function1 callback, String videoPath, View view) {
        this.callback2 = callback;
        this.videoPath = videoPath;
        this.v = view;
    }

    public final void run() {
        this.callback2.invoke(new File(this.videoPath));
        this.v.setVisibility(View.GONE);
    }
}
