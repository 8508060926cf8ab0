/*
 * Runnable that shows a bitmap on the StickerView reached through an InnerCallback. It tints the
 * bitmap with the view's color when that is nonzero and stores the result as sourceBitmap. It then
 * displays what ImageBitmapUtil.addStroke returns for the view's borderColor and borderStroke, so
 * sourceBitmap keeps the image without the border.
 */
package app.sticker;

import android.graphics.Bitmap;

import app.video.task.ImageBitmapUtil;

public final class InnerBitmapTask
        implements java.lang.Runnable {

    public final StickerView.InnerCallback owner;
    public final android.graphics.Bitmap bitmap;

    @Override
    public final void run() {
        StickerView.InnerCallback callback = this.owner;
        android.graphics.Bitmap bm = this.bitmap;
        // color 0 means no tint.
        if (callback.stickerView.color != 0) {
            callback.stickerView.sourceBitmap = StickerView.tintBitmap(bm, callback.stickerView.color);
        } else {
            callback.stickerView.sourceBitmap = bm;
        }
        android.graphics.Bitmap strokedBitmap = ImageBitmapUtil.addStroke(callback.stickerView.sourceBitmap, callback.stickerView.borderColor, callback.stickerView.borderStroke);
        callback.stickerView.mainImage.setImageBitmap(strokedBitmap);
    }

    public InnerBitmapTask(StickerView.InnerCallback owner, Bitmap bitmap){
        this.owner = owner;
        this.bitmap = bitmap;
    }

}
