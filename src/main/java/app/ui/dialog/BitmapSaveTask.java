package app.ui.dialog;

import android.graphics.Bitmap;

import java.io.File;

import app.util2.AppUtils;
import app.video.task.ImageUtil;
import u.v.c.k_2;

/**
 * Saves the bitmap into the app cache and hands its path to the listener. A null bitmap does
 * nothing and leaves the dialog open.
 */
public final class BitmapSaveTask implements Runnable {
    public final Bitmap bitmap;
    public final ImageResultDialog dialog;

    public BitmapSaveTask(Bitmap bitmap, ImageResultDialog imageResultDialog) {
        this.bitmap = bitmap;
        this.dialog = imageResultDialog;
    }

    @Override
    public final void run() {
        Bitmap bitmap = this.bitmap;
        ImageResultDialog imageResultDialog = this.dialog;
        if (bitmap != null) {
            String cachePath = imageResultDialog.requireActivity().getCacheDir().getPath();
            k_2.e(cachePath, "requireActivity().cacheDir.path");
            File saveBitmap = ImageUtil.saveBitmap(bitmap, AppUtils.appendAndBuild(new StringBuilder(), ".jpeg"), cachePath, 0, Bitmap.CompressFormat.PNG, 8);
            String path = saveBitmap.getPath();
            ImageResultDialog.StickerListener stickerListener = imageResultDialog.listener;
            if (stickerListener != null) {
                k_2.e(path, "path");
                // The path is reported with type "image"; GifSaveTask uses "gif".
                stickerListener.onStickerFailed(path, "image");
            }
            // Dismisses even with no listener set.
            imageResultDialog.dismiss();
        }
    }
}
