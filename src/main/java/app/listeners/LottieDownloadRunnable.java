package app.listeners;

import com.alvovan.adbanao.activities.LottieFileDownloadActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each run counts one finished download.
 */
public final class LottieDownloadRunnable implements Runnable {

    public final LottieFileDownloadActivity activity;

    public LottieDownloadRunnable(LottieFileDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LottieFileDownloadActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.downloadStatus++;
        // The video maker opens only when the counts are exactly equal, so it opens once.
        if (this$0.downloadProgress == this$0.downloadStatus) {
            this$0.openVideoMaker();
        }
    }
}
