/*
 * Runnable that, when run, hands the stored File to the one-argument callback and ignores whatever
 * the callback returns.
 */
package app.video.task;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class AudioReadyTask implements Runnable {
    public final Function1 callback2;
    public final File output;

    public AudioReadyTask(Function1 callback, File file) {
        this.callback2 = callback;
        this.output = file;
    }

    public final void run() {
        this.callback2.invoke(this.output);
    }
}
