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

    /**
     * The activity's fields are read when this runs, so the format follows the selection at that
     * moment, not when the task was created.
     */
    @Override
    public final void run() {
        // Launches the cropper on the saved file, not on uri; uri is read only to pick the output
        // format. bitmap must be non-null, since its width and height go into the options, and
        // selectedIndex must be a valid index into imageAssets.
        activity.cropLauncher.launch(new o.g.a.r_2(Uri.fromFile(file),
                new o.g.a.t_2(
                        false,
                        false,
                        null,
                        null,
                        0.0f,
                        0.0f,
                        0.0f,
                        CropImageView.d.ON,
                        null,
                        false,
                        false,
                        false,
                        0,
                        false,
                        false,
                        false,
                        0,
                        0.0f,
                        true,
                        bitmap.getWidth(),
                        bitmap.getHeight(),
                        0.0f,
                        0,
                        0.0f,
                        0.0f,
                        0.0f,
                        0,
                        0,
                        0.0f,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        null,
                        0,
                        null,
                        null,
                        // PNG output for PNG sources, for admins and for the selected asset; JPEG otherwise
                        !uri.toString().endsWith(".png") && !activity.isAdmin && !Objects.equals(activity.selectedAssetName, activity.imageAssets.get(activity.selectedIndex).assetName) ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG,
                        0,
                        0,
                        0,
                        null,
                        false,
                        null,
                        0,
                        false,
                        false,
                        false,
                        0,
                        false,
                        false,
                        null,
                        0,
                        false,
                        false,
                        null,
                        null,
                        0.0f,
                        0,
                        null,
                        0,
                        null,
                        null,
                        null,
                        null,
                        -1075576961,
                        -513,
                        31)), null);
        // The dialog is dismissed as soon as the cropper is launched, not when the crop result
        // returns.
        activity.helper.dismiss();
    }
}
