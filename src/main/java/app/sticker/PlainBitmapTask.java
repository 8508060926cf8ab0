package app.sticker;

import android.graphics.Bitmap;

import app.video.task.ImageBitmapUtil;

/**
 * Shows the bitmap with the sticker's border stroke and never tints it, unlike the Inner and Outer
 * tasks.
 */
public final class PlainBitmapTask
        implements java.lang.Runnable {

    public final StickerView.PlainCallback owner;
    public final android.graphics.Bitmap bitmap;

    @Override
    public final void run() {
        StickerView.PlainCallback outerCallback = this.owner;
        android.graphics.Bitmap bm = this.bitmap;
        // Stored before stroking.
        outerCallback.stickerView.sourceBitmap = bm;
        android.graphics.Bitmap bm1 = ImageBitmapUtil.addStroke(bm, outerCallback.stickerView.borderColor, outerCallback.stickerView.borderStroke);
        outerCallback.stickerView.mainImage.setImageBitmap(bm1);
    }

    public PlainBitmapTask(StickerView.PlainCallback owner, Bitmap bitmap){
        this.owner = owner;
        this.bitmap = bitmap;
    }

}
