/*
 * Turns the edit screen's control panel to the shadow-color picker: the spacing and border panels
 * are hidden, the shadow color panel is shown, and the color picker is made visible. The shadow
 * sliders and a prompt label are toggled by whether the selected text has a shadow color.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

import app.sticker.AutofitTextView;

public final class ShadowColorSelectListener implements View.OnClickListener {
    public final EditActivity activity;

    public ShadowColorSelectListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ((LinearLayout) activity.findViewById(R.id.horizontalSpacingView)).setVisibility(View.GONE);
        ((RelativeLayout) activity.findViewById(R.id.verticalSpacingView)).setVisibility(View.GONE);
        // Only the shadow color panel is shown. Its three sibling panels are hidden with GONE, so
        // they take no space.
        activity.findViewById(R.id.shadowColorControlView).setVisibility(View.VISIBLE);
        ((RelativeLayout) activity.findViewById(R.id.borderColorControlView)).setVisibility(View.GONE);

        // Shadow controls stay visible unless a text view without a shadow color is selected
        AutofitTextView textView = activity.selectedTextView;
        ((RelativeLayout) activity.findViewById(R.id.shadowControl)).setVisibility(
                textView == null || textView.getTextShadowColor() != 0 ? View.VISIBLE : View.INVISIBLE);
        // Same test as above: with no selected text or a nonzero shadow color, this panel shows. A
        // shadow color of 0 makes it INVISIBLE, so it keeps its space.
        AutofitTextView textView1 = activity.selectedTextView;
        ((RelativeLayout) activity.findViewById(R.id.shadowControlView)).setVisibility(
                textView1 == null || textView1.getTextShadowColor() != 0 ? View.VISIBLE : View.INVISIBLE);
        // The prompt follows the opposite rule: it is shown only when a text is selected and its
        // shadow color is 0. With no text selected, it is GONE.
        AutofitTextView textView2 = activity.selectedTextView;
        ((TextView) activity.findViewById(R.id.showSelectMessage)).setVisibility(
                textView2 == null || textView2.getTextShadowColor() != 0 ? View.GONE : View.VISIBLE);
        ((TextView) activity.findViewById(R.id.showSelectMessage)).setText("Select shadow Color");
        // The color picker is shown last, after all panel visibilities are set.
        activity.setColorPickerVisible(true);
    }
}
