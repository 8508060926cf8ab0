/*
 * Runs once per finished Lottie download. It counts completions on the activity and opens the
 * video maker when the count reaches downloadProgress.
 */
package app.listeners;

import com.alvovan.adbanao.activities.LottieFileDownloadActivity;

public final class LottieDownloadCompleteRunnable2 implements Runnable {
    public final LottieFileDownloadActivity activity;

    public LottieDownloadCompleteRunnable2(LottieFileDownloadActivity lottieFileDownloadActivity) {
        this.activity = lottieFileDownloadActivity;
    }

    @Override
    public final void run() {
        activity.downloadStatus++;
        // The test uses equality, so with downloadProgress 3 the video maker opens on the third
        // run only.
        if (activity.downloadProgress == activity.downloadStatus) {
            activity.openVideoMaker();
        }
    }
}
