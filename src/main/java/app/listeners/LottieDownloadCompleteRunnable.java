/*
 * Runs when one Lottie download ends: it adds one to the activity's downloadStatus and calls
 * openVideoMaker when that count equals downloadProgress.
 */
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
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.downloadStatus++;
        // Exact equality fires once; with downloadProgress 3 it fires on the third run.
        if (activity.downloadProgress == activity.downloadStatus) {
            activity.openVideoMaker();
        }
    }
}
