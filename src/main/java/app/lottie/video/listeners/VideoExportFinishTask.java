/*
 * Runs once a video file has been written. The progress dialog is switched to nearly complete, the
 * lottie drawable is rewound to frame 0 and replayed on the preview image view, and the activity
 * is told through onVideoExported. The file is then saved to the gallery or shared, depending on
 * shareTitle.
 */
package app.lottie.video.listeners;

import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;

import java.io.File;
import java.util.Objects;

import app.ui.dialog.ProgressDialogFragment;

public final class VideoExportFinishTask implements Runnable {
    public final LottieVideoMackerActivity activity;
    public final ProgressDialogFragment progressDialog;
    public final File videoFile;

    @Override // java.lang.Runnable
    public final void run() {
        ProgressDialogFragment videoCreatingDialog = this.progressDialog;
        LottieVideoMackerActivity lottieVideoMackerActivity = this.activity;
        File file = this.videoFile;
        int i = LottieVideoMackerActivity.DEFAULT_VALUE;
        // The progress dialog is only updated here; this task does not dismiss it.
        videoCreatingDialog.showNearlyComplete();
        com.airbnb.lottie.LottieDrawable imageStore = lottieVideoMackerActivity.lottieDrawable;
        // setFrame(0) is called before the drawable goes back onto the image view and
        // playAnimation() runs. Lottie 5 has no drawable scale to reset: the size comes from the
        // bounds it is drawn into.
        com.airbnb.lottie.LottieDrawable imageStore2 = lottieVideoMackerActivity.lottieDrawable;
        imageStore2.setFrame(0);
        ((ImageView) lottieVideoMackerActivity._$_findCachedViewById(R.id.imageView)).setImageDrawable(lottieVideoMackerActivity.lottieDrawable);
        com.airbnb.lottie.LottieDrawable imageStore3 = lottieVideoMackerActivity.lottieDrawable;
        if (imageStore3 != null) {
            imageStore3.playAnimation();
        }
        // The activity is notified before the save or share call, so it runs on either path.
        lottieVideoMackerActivity.onVideoExported();
        // Saving happens only when shareTitle equals the localized download string; a null or any
        // other title leads to shareVideo.
        if (Objects.equals(lottieVideoMackerActivity.shareTitle, lottieVideoMackerActivity.getString(com.adbanao.R.string.download))) {
            String path = file.getPath();
            String name = file.getName();
            lottieVideoMackerActivity.saveVideoToGallery(path, name);
            return;
        }
        lottieVideoMackerActivity.shareVideo(file);
    }

    /**
     * Arguments come in dialog, activity, file order and are only stored.
     */
    public VideoExportFinishTask(ProgressDialogFragment videoCreatingDialog, LottieVideoMackerActivity lottieVideoMackerActivity, File file) {
        this.progressDialog = videoCreatingDialog;
        this.activity = lottieVideoMackerActivity;
        this.videoFile = file;
    }
}
