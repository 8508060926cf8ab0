/*
 * Builds crop options from the decoded bitmap and launches the activity's cropper on the saved
 * file. The progress dialog is then dismissed through the activity's helper. The bitmap sets only
 * the crop shape, and the uri decides only the output format.
 */
package app.lottie.video.listeners;

import android.graphics.Bitmap;
import android.net.Uri;

import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;
import com.canhub.cropper.CropImageView;

import java.io.File;
import java.util.Objects;

/**
 * Opens the cropper for the saved image file and dismisses the progress dialog.
 */
public final class CropResultTask implements Runnable {
    public final LottieVideoMackerActivity activity;
    public final File file;
    public final Uri uri;
    public final Bitmap bitmap;

    public CropResultTask(LottieVideoMackerActivity activity, File file, Uri uri, Bitmap bitmap) {
        this.activity = activity;
        this.file = file;
        this.uri = uri;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        com.canhub.cropper.CropImageOptions options = new com.canhub.cropper.CropImageOptions();
        options.guidelines = CropImageView.Guidelines.ON;
        options.fixAspectRatio = true;
        // Using the pixel size as the ratio locks the crop frame to the image's own shape; a
        // 1080×1920 bitmap gives a 1080:1920 (9:16) frame.
        options.aspectRatioX = bitmap.getWidth();
        options.aspectRatioY = bitmap.getHeight();
        // PNG output for PNG sources, for admins and for the selected asset; JPEG otherwise
        options.outputCompressFormat = !uri.toString().endsWith(".png") && !activity.isAdmin && !Objects.equals(activity.selectedAssetName, activity.imageAssets.get(activity.selectedIndex).getId()) ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        activity.cropLauncher.launch(new com.canhub.cropper.CropImageContractOptions(Uri.fromFile(file), options));
        // The dialog is closed only after the cropper launch has been requested.
        activity.helper.dismiss();
    }
}
