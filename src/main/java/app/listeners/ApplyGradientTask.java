/*
 * Applies a gradient, built from a list of colour codes, to matching stickers inside the
 * txt_stkr_rel frame of an EditActivity. When run, it logs a frame colour change and then walks
 * every child of that frame. Each StickerView that passes the filter gets the gradient through
 * setImageGradient.
 */
package app.listeners;

import android.view.View;
import android.widget.FrameLayout;

import app.glide.AnalyticsLoggerKt;
import app.sticker.StickerView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ApplyGradientTask implements Runnable {
    public final EditActivity activity;
    /**
     * Converted with toIntArray, so it is expected to hold Integer values.
     */
    public final List colorCodes;

    public ApplyGradientTask(EditActivity activity, List colorCodes) {
        this.activity = activity;
        this.colorCodes = colorCodes;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(colorCodes, "$colorCode");
        AnalyticsLoggerKt.logFrameColorChange(activity.getApplicationContext());
        // The child count is read once before the loop, while the frame itself is looked up again
        // on each pass.
        int childCount = ((FrameLayout) activity.findViewById(R.id.txt_stkr_rel)).getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = ((FrameLayout) activity.findViewById(R.id.txt_stkr_rel)).getChildAt(i);
            if (childAt instanceof StickerView) {
                StickerView stickerView = (StickerView) childAt;
                // A sticker changes only if it has no savedPath, its colour is not -1, it has a
                // non-zero colour or an existing gradient, and it is not selected. For example, a
                // sticker with colour 0 and no gradient is skipped.
                if (stickerView.savedPath == null && stickerView.getColor() != -1 && (stickerView.getColor() != 0 || stickerView.getImageGradient() != null) && !stickerView.selected) {
                    String drawableId = stickerView.getDrawableId();
                    // A sticker whose drawableId or imageUrl matches ".gif" through StringsKt.contains keeps
                    // its image unchanged.
                    if (!(drawableId != null && kotlin.text.StringsKt.contains(drawableId, ".gif", false))) {
                        String imageUrl = stickerView.imageUrl;
                        if (!(imageUrl != null && kotlin.text.StringsKt.contains(imageUrl, ".gif", false))) {
                            // A fresh int array is built from the list for every matching sticker.
                            stickerView.setImageGradient(kotlin.collections.CollectionsKt.toIntArray(colorCodes));
                        }
                    }
                }
            }
        }
    }
}
