package app.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import app.util2.AppUtils;
import kotlin.jvm.functions.Function3;

/**
 * Click listener for a TemplateAdapter item that renders the holder's sticker layout into a bitmap
 * and passes the template, the bitmap and its premium flag to the onTemplateClick callback.
 */
public final class StickerCaptureListener implements View.OnClickListener {
    public final TemplateAdapter adapter;
    public final int position;
    public final TemplateAdapter.TemplateHolder holder;

    public StickerCaptureListener(TemplateAdapter templateAdapter, int i, TemplateAdapter.TemplateHolder templateHolder) {
        this.adapter = templateAdapter;
        this.position = i;
        this.holder = templateHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function3 onTemplateClick = adapter.getItemSelectCallback();
        Object template = adapter.getTemplates().get(position);
        View stickerLayout = holder.getStickerLayer();
        // views wider than 1080 px are drawn at their own size, smaller ones at double size
        float scale;
        // For example, a 540×960 view gives a 1080×1920 bitmap and a 1200×800 view gives a
        // 1200×800 one. A view exactly 1080 wide is still doubled, to 2160.
        if (stickerLayout.getWidth() > 1080) {
            scale = 1.0F;
        } else {
            scale = 2.0F;
        }
        // A zero width or height makes createBitmap throw, so the view must already be laid out
        // when the click arrives.
        Bitmap bitmap = Bitmap.createBitmap((int) (stickerLayout.getWidth() * scale), (int) (stickerLayout.getHeight() * scale),
                Bitmap.Config.ARGB_8888);
        Log.e("ImageBitmapUtil",
                AppUtils.newBuilderWithString("width ").append(stickerLayout.getWidth()).append("  height ").append(stickerLayout.getHeight()).toString());
        Canvas canvas = new Canvas(bitmap);
        // When the width is non-zero, this always equals scale.
        float canvasScale = stickerLayout.getWidth() * scale / stickerLayout.getWidth();
        canvas.scale(canvasScale, canvasScale);
        Drawable background = stickerLayout.getBackground();
        if (background != null) {
            background.draw(canvas);
        }
        stickerLayout.draw(canvas);
        // Undoing the scale after drawing does not change the pixels already in the bitmap.
        float inverseScale = 1 / canvasScale;
        canvas.scale(inverseScale, inverseScale);
        onTemplateClick.invoke(template, bitmap, adapter.getTemplates().get(position).is_preminum_design());
    }
}
