/*
 * Saves a bitmap as a PNG in the activity's cache directory and returns the file path to the
 * activity's caller as a RESULT_OK result, with "background_path" holding the path and
 * "background_type" set to "image_path". With a null bitmap no result is set, but the progress
 * dialog is dismissed in both cases.
 */
package app.merchandise;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.alvovan.adbanao.shop.MerchandisePreviewActivity;

import app.ui.dialog.ProgressDialog2;
import app.video.task.ImageUtil;

public final class SaveBackgroundRunnable implements Runnable {
    public final Bitmap bitmap;
    public final ProgressDialog2 dialog;
    public final MerchandisePreviewActivity activity;

    public SaveBackgroundRunnable(Bitmap bitmap, ProgressDialog2 dialog, MerchandisePreviewActivity activity) {
        this.bitmap = bitmap;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            // The file is named after the current milliseconds, so saves made in different
            // milliseconds get different names.
            String fileName = System.currentTimeMillis() + ".png";
            String cacheDir = activity.getCacheDir().getPath();
            String path = ImageUtil.INSTANCE.saveBitmap(bitmap, fileName, cacheDir, 100, Bitmap.CompressFormat.PNG).getPath();
            Intent intent = new Intent();
            intent.putExtra("background_path", path);
            intent.putExtra("background_type", "image_path");
            activity.setResult(Activity.RESULT_OK, intent);
        }
        dialog.dismiss();
    }
}
