/*
 * Runnable that writes a bitmap into the activity's cache directory under a time-based file name.
 * It then hands the saved path to the StickerBottomDialog's listener tagged "image" and dismisses
 * the dialog. A null bitmap makes it do nothing and leaves the dialog open.
 */
package app.ui.dialog;

import android.graphics.Bitmap;

import java.io.File;

import app.util2.AppUtils;
import app.video.task.ImageUtil;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapSaveTask implements Runnable {
    public final Bitmap bitmap;
    public final StickerBottomDialog dialog;

    public BitmapSaveTask(Bitmap bitmap, StickerBottomDialog imageResultDialog) {
        this.bitmap = bitmap;
        this.dialog = imageResultDialog;
    }

    @Override
    public final void run() {
        Bitmap bitmap = this.bitmap;
        StickerBottomDialog imageResultDialog = this.dialog;
        if (bitmap != null) {
            // requireActivity throws if the dialog is no longer attached to an activity.
            String cachePath = imageResultDialog.requireActivity().getCacheDir().getPath();
            Intrinsics.checkNotNullExpressionValue(cachePath, "requireActivity().cacheDir.path");
            // The file name comes from AppUtils.appendTimeMillis, and the returned File supplies
            // the path reported below.
            File saveBitmap = ImageUtil.INSTANCE.saveBitmap(bitmap, AppUtils.appendTimeMillis(new StringBuilder(), ".jpeg"), cachePath, 100, Bitmap.CompressFormat.PNG);
            String path = saveBitmap.getPath();
            StickerBottomDialog.StickerListener stickerListener = imageResultDialog.listener;
            if (stickerListener != null) {
                Intrinsics.checkNotNullExpressionValue(path, "path");
                // The listener is optional, and the dismiss below runs either way.
                stickerListener.onStickerFailed(path, "image");
            }
            imageResultDialog.dismiss();
        }
    }
}
