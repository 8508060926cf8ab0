package app.sticker;

import android.graphics.Bitmap;

import app.video.task.ImageBitmapUtil;

public final class InnerBitmapTask
        implements java.lang.Runnable {

    public final StickerView.InnerCallback owner;
    public final android.graphics.Bitmap bitmap;

    @Override
    public final void run() {
        StickerView.InnerCallback ic = this.owner;
        android.graphics.Bitmap bm = this.bitmap;
        // A color of 0 keeps the bitmap as received; any other value tints it.
        if (ic.stickerView.color != 0) {
            ic.stickerView.sourceBitmap = StickerView.tintBitmap(bm, ic.stickerView.color);
        } else {
            ic.stickerView.sourceBitmap = bm;
        }
        // sourceBitmap is assigned before the stroke is applied; mainImage shows addStroke's
        // result.
        android.graphics.Bitmap bm1 = ImageBitmapUtil.addStroke(ic.stickerView.sourceBitmap, ic.stickerView.borderColor, ic.stickerView.borderStroke);
        ic.stickerView.mainImage.setImageBitmap(bm1);
    }

    public InnerBitmapTask(StickerView.InnerCallback owner, Bitmap bitmap){
        this.owner = owner;
        this.bitmap = bitmap;
    }

}
