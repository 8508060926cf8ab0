/*
 * Finishes a video export. It moves the progress dialog to its nearly-complete state, rewinds the
 * lottie drawable, puts it back on the preview image view and restarts it, tells the activity the
 * export is done, and then either saves the file to the gallery or shares it.
 */
package app.lottie.video.listeners;

import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;

import java.io.File;
import java.util.Objects;

import app.ui.dialog.ProgressDialogFragment;

public final class ExportFinishTask implements Runnable {
    public final LottieVideoMackerActivity activity;
    public final ProgressDialogFragment progressDialog;
    public final File outputFile;

    @Override // java.lang.Runnable
    public final void run() {
        ProgressDialogFragment videoCreatingDialog = this.progressDialog;
        LottieVideoMackerActivity lottieVideoMackerActivity = this.activity;
        File file = this.outputFile;
        // The dialog is only updated here; this task never dismisses it.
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
        // onVideoExported runs before the file is saved or shared.
        lottieVideoMackerActivity.onVideoExported();
        // A shareTitle equal to the localized download string means save; any other value,
        // including null, which Objects.equals allows, means share.
        if (Objects.equals(lottieVideoMackerActivity.shareTitle, lottieVideoMackerActivity.getString(com.adbanao.R.string.download))) {
            String path = file.getPath();
            String name = file.getName();
            // The gallery save gets the file's full path and its name separately.
            lottieVideoMackerActivity.saveVideoToGallery(path, name);
            return;
        }
        lottieVideoMackerActivity.shareVideo(file);
    }

    public ExportFinishTask(ProgressDialogFragment videoCreatingDialog, LottieVideoMackerActivity lottieVideoMackerActivity, File file) {
        this.progressDialog = videoCreatingDialog;
        this.activity = lottieVideoMackerActivity;
        this.outputFile = file;
    }
}
