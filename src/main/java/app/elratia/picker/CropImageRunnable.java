/*
 * Runnable that finishes image processing for the picker activity. It dismisses the progress
 * dialog first on both branches. A square bitmap's file then goes straight to the activity's share
 * step, and any other bitmap goes to a UCrop 1:1 crop that writes into the cache directory. The
 * bitmap is read only for its dimensions.
 */
package app.elratia.picker;

import android.graphics.Bitmap;
import android.net.Uri;

import com.alvovan.adbanao.activities.data.ElraTiaImagePickerActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import app.ui.dialog.ProgressDialog2;

public final class CropImageRunnable implements Runnable {
    public final Bitmap bitmap;
    public final ProgressDialog2 dialog;
    public final ElraTiaImagePickerActivity activity;
    public final File file;

    @Override
    public final void run() {
        // Exact pixel equality decides the branch, so 1080x1080 skips cropping while 1080x1079
        // goes to the cropper.
        if (bitmap.getWidth() == bitmap.getHeight()) {
            dialog.dismiss();
            activity.startShareActivity(file.getPath());
        } else {
            dialog.dismiss();
            // The crop output takes the source name with a crop_ prefix, so photo.jpg becomes
            // crop_photo.jpg in cacheDir. The result comes back to the activity under
            // REQUEST_CROP_IMAGE.
            UCrop.of(
                    Uri.fromFile(file), Uri.fromFile(
                            new File(activity.getCacheDir(), "crop_" + file.getName())
                    )
            )
                    .withAspectRatio(1f, 1f)
                    .start(activity, activity.REQUEST_CROP_IMAGE);
        }
    }

    public CropImageRunnable(Bitmap bitmap, ProgressDialog2 dialog, ElraTiaImagePickerActivity activity, File file) {
        this.bitmap = bitmap;
        this.dialog = dialog;
        this.activity = activity;
        this.file = file;
    }
}
