/*
 * Counts one finished download on LottieFileDownloadActivity and opens the video maker once that
 * count equals downloadProgress.
 */
package app.listeners;

import com.alvovan.adbanao.activities.LottieFileDownloadActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LottieDownloadRunnable implements Runnable {

    public final LottieFileDownloadActivity activity;

    public LottieDownloadRunnable(LottieFileDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.downloadStatus++;
        // This is an equality test, so openVideoMaker runs only on the exact matching step. With
        // downloadProgress 3, the third run opens it and a fourth run would not.
        if (activity.downloadProgress == activity.downloadStatus) {
            activity.openVideoMaker();
        }
    }
}
