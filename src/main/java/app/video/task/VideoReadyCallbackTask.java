/*
 * Runnable that, when run, invokes the stored callback with outputFile; its field is named
 * callback rather than callback2.
 */
package app.video.task;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class VideoReadyCallbackTask implements Runnable {
    public final Function1 callback;
    public final File outputFile;

    public VideoReadyCallbackTask(Function1 callback, File file) {
        this.callback = callback;
        this.outputFile = file;
    }

    public final void run() {
        this.callback.invoke(this.outputFile);
    }
}
