/*
 * After logging a frame color change, applies one color to qualifying stickers in the text-sticker
 * frame. A sticker changes only if it has no saved path, is not selected, is not a GIF by drawable
 * id or image URL, does not have scaling enabled, and has a color other than -1; a color of 0
 * qualifies only when a gradient is set. Every other child is left unchanged.
 */
package app.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

import app.glide.AnalyticsLoggerKt;
import app.sticker.StickerView;
import kotlin.text.StringsKt;

public final class StickerTextColorRunnable implements Runnable {
    public final EditActivity activity;
    public final int color;

    @Override
    public final void run() {
        AnalyticsLoggerKt.logFrameColorChange(activity.getApplicationContext());

        int i = 0;
        // The child count is read once before the loop, while the frame itself is looked up again
        // for each child.
        int childCount = ((FrameLayout) activity.findViewById(R.id.txt_stkr_rel)).getChildCount();
        while (i < childCount) {
            View view = ((FrameLayout) activity.findViewById(R.id.txt_stkr_rel)).getChildAt(i);
            if (view instanceof StickerView) {
                StickerView stickerView = (StickerView) view;
                if (stickerView.savedPath == null) {
                    if (stickerView.getColor() != -1) {
                        if (stickerView.getColor() != 0 || stickerView.getImageGradient() != null) {
                            if (!stickerView.selected) {
                                String drawableId = stickerView.getDrawableId();
                                // The GIF test is case-sensitive, so a name ending in ".GIF" does
                                // not count as a GIF and can be recolored.
                                if ((drawableId == null || !StringsKt.endsWith(drawableId, ".gif", false))
                                        && (stickerView.imageUrl == null
                                        || !StringsKt.endsWith(stickerView.imageUrl, ".gif", false))
                                        && !stickerView.scaleEnabled) {
                                    stickerView.setColor(color);
                                }
                            }
                        }
                    }
                }
            }
            i++;
        }
    }

    public StickerTextColorRunnable(EditActivity activity, int color) {
        this.activity = activity;
        this.color = color;
    }
}
