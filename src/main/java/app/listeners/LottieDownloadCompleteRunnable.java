package app.listeners;

import com.alvovan.adbanao.activities.LottieFileDownloadActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LottieDownloadCompleteRunnable implements Runnable {
    public final LottieFileDownloadActivity activity;

    public LottieDownloadCompleteRunnable(LottieFileDownloadActivity lottieFileDownloadActivity) {
        this.activity = lottieFileDownloadActivity;
    }

    @Override
    public final void run() {
        LottieFileDownloadActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.downloadStatus++;
        // openVideoMaker runs only when downloadStatus equals downloadProgress exactly, after each
        // completion adds one.
        if (this$0.downloadProgress == this$0.downloadStatus) {
            this$0.openVideoMaker();
        }
    }
}
