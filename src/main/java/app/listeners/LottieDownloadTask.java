/*
 * Runnable run as each download finishes for LottieFileDownloadActivity. It increments
 * downloadStatus, stores the file's path as the video model's audio URL, and opens the video maker
 * once downloadStatus equals downloadProgress.
 */
package app.listeners;

import com.alvovan.adbanao.activities.LottieFileDownloadActivity;
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class LottieDownloadTask implements Runnable {

    public final LottieFileDownloadActivity activity;

    public final File file;

    public LottieDownloadTask(LottieFileDownloadActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.downloadStatus++;
        LottieVideoModel lottieVideoModel = activity.videoModel;
        if (lottieVideoModel != null) {
            // A null file stores a null audio URL, and each run overwrites the earlier value, so
            // the last run sets the final URL.
            lottieVideoModel.setAudioUrl(file == null ? null : file.getPath());
        }

        // downloadProgress is the target count here; with 2 expected, the second run opens the
        // maker.
        if (activity.downloadProgress == activity.downloadStatus) {
            activity.openVideoMaker();
        }
    }
}
