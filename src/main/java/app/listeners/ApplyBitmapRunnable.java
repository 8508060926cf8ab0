/*
 * Loads an image file through the edit screen, clips it with that screen's mask bitmap, and
 * installs the result in the sticker view as both the main image and the source bitmap. It then
 * closes the progress dialog. The mask must already be set on the activity before run is called,
 * because the crop cannot proceed without it.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.net.Uri;

import com.alvovan.adbanao.activities.EditActivity;

import java.io.File;

import app.sticker.StickerView;
import app.ui.dialog.ProgressDialog2;
import app.video.task.ImageBitmapUtil;
import kotlin.jvm.internal.Intrinsics;

public final class ApplyBitmapRunnable implements Runnable {
    public final File file;
    public final EditActivity activity;
    public final ProgressDialog2 progressDialog;

    @Override
    public final void run() {
        Uri uri = Uri.fromFile(file);
        Intrinsics.checkNotNull(uri);
        Bitmap bitmap = activity.getBitmapFromUri(uri);
        ImageBitmapUtil imageBitmapUtil = ImageBitmapUtil.INSTANCE;
        Bitmap maskBitmap = activity.maskBitmap;
        // If the activity has no mask yet, checkNotNull throws at this point, so the progress
        // dialog is not dismissed in that case.
        Intrinsics.checkNotNull(maskBitmap);
        Bitmap applyCrop = imageBitmapUtil.applyCropMask(maskBitmap, bitmap);
        StickerView stickerView = activity.stickerView;
        if (stickerView != null) {
            stickerView.setMainImageBitmap(applyCrop);
        }
        // Both the shown image and sourceBitmap receive the same cropped bitmap, so the two stay
        // in step.
        StickerView stickerView2 = activity.stickerView;
        if (stickerView2 != null) {
            stickerView2.sourceBitmap = applyCrop;
        }
        progressDialog.dismiss();
    }

    public ApplyBitmapRunnable(File file, EditActivity editactivity, ProgressDialog2 progressDialog) {
        this.file = file;
        this.activity = editactivity;
        this.progressDialog = progressDialog;
    }
}
