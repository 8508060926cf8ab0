/*
 * Wraps a one-argument function as a Runnable; run invokes it with null as its argument. The
 * function must not be null, because run calls it without a check.
 */
package app.cartoon.player;

public final class ShareDownloadRunnable implements Runnable {
    public final kotlin.jvm.functions.Function1 onShareDownloadDone;

    @Override
    public final void run() {
        kotlin.jvm.functions.Function1 onShareDownloadDone = this.onShareDownloadDone;
        onShareDownloadDone.invoke(null);
    }

    public ShareDownloadRunnable(kotlin.jvm.functions.Function1 onShareDownloadDone) {
        this.onShareDownloadDone = onShareDownloadDone;
    }
}
