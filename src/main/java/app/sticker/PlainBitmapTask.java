/*
 * Runnable that stores the given bitmap untinted as the StickerView's sourceBitmap and shows it
 * with the border added by ImageBitmapUtil.addStroke; unlike the inner and outer tasks it ignores
 * the view's color.
 */
package app.sticker;

import android.graphics.Bitmap;

import app.video.task.ImageBitmapUtil;

public final class PlainBitmapTask
        implements java.lang.Runnable {

    public final StickerView.PlainCallback owner;
    public final android.graphics.Bitmap bitmap;

    @Override
    public final void run() {
        StickerView.PlainCallback callback = this.owner;
        android.graphics.Bitmap bm = this.bitmap;
        callback.stickerView.sourceBitmap = bm;
        android.graphics.Bitmap strokedBitmap = ImageBitmapUtil.addStroke(bm, callback.stickerView.borderColor, callback.stickerView.borderStroke);
        callback.stickerView.mainImage.setImageBitmap(strokedBitmap);
    }

    public PlainBitmapTask(StickerView.PlainCallback owner, Bitmap bitmap){
        this.owner = owner;
        this.bitmap = bitmap;
    }

}
