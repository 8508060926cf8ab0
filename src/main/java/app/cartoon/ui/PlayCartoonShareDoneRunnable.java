/*
 * Runnable wrapper that invokes a Kotlin no-argument callback when run, so the share-done action
 * can be passed where a Runnable is expected.
 */
package app.cartoon.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PlayCartoonShareDoneRunnable implements Runnable {
    public final Function0 onShareDownloadDone;

    public PlayCartoonShareDoneRunnable(Function0 onShareDownloadDone) {
        this.onShareDownloadDone = onShareDownloadDone;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Function0 onShareDownloadDone = this.onShareDownloadDone;
        // A null callback throws here, before invoke is reached.
        Intrinsics.checkNotNullParameter(onShareDownloadDone, "$onShareDownloadDone");
        onShareDownloadDone.invoke();
    }
}
