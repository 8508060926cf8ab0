/*
 * Click handler on the editor that closes the spacing and shadow panels and opens the colour
 * picker for the selected text sticker, seeded with its solid colour and any gradient colours. The
 * picked result goes to a TextStickerStyleCallback bound to the same activity and sticker.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

import app.sticker.AutofitTextView;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ColorApplyClickListener implements View.OnClickListener {
    public final EditActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((LinearLayout) activity.findViewById(R.id.horizontalSpacingView)).setVisibility(View.GONE);
        ((RelativeLayout) activity.findViewById(R.id.verticalSpacingView)).setVisibility(View.GONE);
        ((RelativeLayout) activity.findViewById(R.id.shadowControlView)).setVisibility(View.GONE);
        // With View.GONE all four panels leave the layout.
        activity.findViewById(R.id.shadowColorControlView).setVisibility(View.GONE);
        AutofitTextView textView = activity.selectedTextSticker;
        // With no text sticker selected, the panels are still hidden but no picker opens.
        if (textView != null) {
            int solidColor = textView.getTextColor();

            ArrayList<Integer> colors = new ArrayList<>();
            int[] gradientColor = textView.getGradientColor();
            if (gradientColor != null) {
                for (int color : gradientColor) {
                    colors.add(color);
                }
            }
            // An empty or missing gradient is passed as null rather than as an empty list; for
            // example, gradient {0xFFFF0000, 0xFF0000FF} gives a two-element list, while a null
            // gradient gives null.
            if (colors.isEmpty()) {
                colors = null;
            }
            activity.showColorPicker(solidColor, colors, true, new TextStickerStyleCallback(activity, textView));
        }
    }

    public ColorApplyClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }
}
