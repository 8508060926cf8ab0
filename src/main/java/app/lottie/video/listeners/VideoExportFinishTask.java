package app.lottie.video.listeners;

import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;

import java.io.File;
import java.util.Objects;

import app.ui.dialog.VideoCreatingDialog;

/**
 * Same steps as ExportFinishTask. After the video is written it shows the near-complete state,
 * reattaches and restarts the preview, then saves or opens videoFile.
 */
public final class VideoExportFinishTask implements Runnable {
    public final LottieVideoMackerActivity activity;
    public final VideoCreatingDialog progressDialog;
    public final File videoFile;

    @Override // java.lang.Runnable
    public final void run() {
        VideoCreatingDialog videoCreatingDialog = this.progressDialog;
        LottieVideoMackerActivity lottieVideoMackerActivity = this.activity;
        File file = this.videoFile;
        int i = LottieVideoMackerActivity.DEFAULT_VALUE;
        videoCreatingDialog.showNearlyComplete();
        o.b.a.i imageStore = lottieVideoMackerActivity.lottieDrawable;
        // d is set to 1.0f and o(0) is called before the drawable goes back onto the image view
        // and l() runs.
        imageStore.d = 1.0f;
        imageStore.z();
        o.b.a.i imageStore2 = lottieVideoMackerActivity.lottieDrawable;
        imageStore2.o(0);
        ((ImageView) lottieVideoMackerActivity._$_findCachedViewById(R.id.imageView)).setImageDrawable(lottieVideoMackerActivity.lottieDrawable);
        o.b.a.i imageStore3 = lottieVideoMackerActivity.lottieDrawable;
        if (imageStore3 != null) {
            imageStore3.l();
        }
        lottieVideoMackerActivity.onVideoExported();
        // A share title equal to the "download" string saves the file to the gallery and returns.
        // Any other title, null included, opens the file.
        if (Objects.equals(lottieVideoMackerActivity.shareTitle, lottieVideoMackerActivity.getString(com.adbanao.R.string.download))) {
            String path = file.getPath();
            String name = file.getName();
            lottieVideoMackerActivity.saveVideoToGallery(path, name);
            return;
        }
        lottieVideoMackerActivity.openVideoFile(file);
    }

    public VideoExportFinishTask(VideoCreatingDialog videoCreatingDialog, LottieVideoMackerActivity lottieVideoMackerActivity, File file) {
        this.progressDialog = videoCreatingDialog;
        this.activity = lottieVideoMackerActivity;
        this.videoFile = file;
    }
}
