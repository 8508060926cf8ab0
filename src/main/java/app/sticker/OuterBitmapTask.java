/*
 * Runnable that shows a bitmap on the StickerView reached through an OuterCallback. It tints the
 * bitmap with the view's color when that is nonzero and keeps the result as sourceBitmap. It then
 * sets on mainImage what ImageBitmapUtil.addStroke returns for borderColor and borderStroke, so
 * sourceBitmap stays free of the border.
 */
package app.sticker;

import android.graphics.Bitmap;

import app.video.task.ImageBitmapUtil;

public final class OuterBitmapTask
        implements java.lang.Runnable {

    public final StickerView.OuterCallback owner;
    public final android.graphics.Bitmap bitmap;

    @Override
    public final void run() {
        StickerView.OuterCallback outerCallback = this.owner;
        android.graphics.Bitmap bm = this.bitmap;
        // color 0 means no tint.
        if (outerCallback.stickerView.color != 0) {
            outerCallback.stickerView.sourceBitmap = StickerView.tintBitmap(bm, outerCallback.stickerView.color);
        } else {
            outerCallback.stickerView.sourceBitmap = bm;
        }
        android.graphics.Bitmap strokedBitmap = ImageBitmapUtil.addStroke(outerCallback.stickerView.sourceBitmap, outerCallback.stickerView.borderColor, outerCallback.stickerView.borderStroke);
        outerCallback.stickerView.mainImage.setImageBitmap(strokedBitmap);
    }

    public OuterBitmapTask(StickerView.OuterCallback owner, Bitmap bitmap){
        this.owner = owner;
        this.bitmap = bitmap;
    }

}
