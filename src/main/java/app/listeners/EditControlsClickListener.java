/*
 * Click handler for the text editor that collapses the spacing, shadow and border panels, then
 * opens the colour picker seeded with the selected text's background colour and gradient. The
 * picker reports back to that same text view through a TextColorListener.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sticker.AutofitTextView;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

import java.util.ArrayList;

/**
 * Hides the other text controls and opens the colour picker for the text background.
 */
public final class EditControlsClickListener implements View.OnClickListener {
    /**
     * Activity that owns the five panels and the currently selected text view.
     */
    public final EditActivity owner;

    @Override
    public final void onClick(View view) {
        ((LinearLayout) owner.findViewById(R.id.horizontalSpacingView)).setVisibility(View.GONE);
        ((RelativeLayout) owner.findViewById(R.id.verticalSpacingView)).setVisibility(View.GONE);
        ((RelativeLayout) owner.findViewById(R.id.shadowControlView)).setVisibility(View.GONE);
        ((RelativeLayout) owner.findViewById(R.id.borderColorControlView)).setVisibility(View.GONE);
        owner.findViewById(R.id.shadowColorControlView).setVisibility(View.GONE);
        // With no selected text view the panels are still hidden, but no picker opens.
        AutofitTextView viewText = owner.viewText;
        if (viewText != null) {
            int currentTextColor = viewText.getTextBackgroundColor();
            // The gradient array is copied into a list; a null gradient leaves it empty, and an
            // empty list goes to the picker as null, so stops [a, b] arrive as [a, b] while no
            // gradient arrives as null.
            ArrayList<Integer> gradientColors = new ArrayList<>();
            int[] gradient = viewText.getTextBackgroundGradient();
            if (gradient != null) {
                for (int i = 0; i < gradient.length; i++) {
                    gradientColors.add(gradient[i]);
                }
            }
            // The listener captures this viewText, so picked colours go to the view selected at
            // click time.
            owner.openColorPicker(currentTextColor, gradientColors.isEmpty() ? null : gradientColors, false,
                    new TextColorListener(owner, viewText));
        }
    }

    public EditControlsClickListener(EditActivity owner) {
        this.owner = owner;
    }
}
