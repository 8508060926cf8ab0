/*
 * Wraps a no-argument callback as a Runnable so the share code can post or schedule it; each run
 * invokes the callback once.
 */
package app.status.share;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ShareDoneFallbackRunnable implements Runnable {
    public final Function0 callback;

    @Override
    public final void run() {
        Function0 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$onShareDownloadDone");
        callback.invoke();
    }

    public ShareDoneFallbackRunnable(Function0 callback) {
        this.callback = callback;
    }
}
