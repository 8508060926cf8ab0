package app.cartoon.player;

/**
 * Calls the share/download callback with a null argument.
 */
public final class ShareDownloadRunnable implements Runnable {
    public final u.v.b.l_2 onShareDownloadDone;

    @Override
    public final void run() {
        u.v.b.l_2 onShareDownloadDone = this.onShareDownloadDone;
        onShareDownloadDone.invoke(null);
    }

    public ShareDownloadRunnable(u.v.b.l_2 onShareDownloadDone) {
        this.onShareDownloadDone = onShareDownloadDone;
    }
}
