/*
 * On click, closes the editor's spacing, shadow and border colour panels, then flips italic on the
 * text view being edited and updates the italic control to match.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;
import app.sticker.AutofitTextView;

public final class ItalicToggleListener implements View.OnClickListener {
    public final EditActivity activity;

    public ItalicToggleListener(EditActivity activity) {
        this.activity = activity;
    }

    /**
     * The panels are hidden even when no text view is selected.
     */
    @Override
    public final void onClick(View view) {
        ((LinearLayout) activity.findViewById(R.id.horizontalSpacingView)).setVisibility(View.GONE);
        ((RelativeLayout) activity.findViewById(R.id.verticalSpacingView)).setVisibility(View.GONE);
        ((RelativeLayout) activity.findViewById(R.id.shadowControlView)).setVisibility(View.GONE);
        ((RelativeLayout) activity.findViewById(R.id.borderColorControlView)).setVisibility(View.GONE);
        activity.findViewById(R.id.shadowColorControlView).setVisibility(View.GONE);

        // With no current text view, the click only closes the panels.
        AutofitTextView textView = activity.currentTextView;
        if (textView != null) {
            // The new state is the opposite of the view's italic field, e.g. false becomes true,
            // and that same value goes to both the view and the control.
            boolean isSelected = !textView.italic;
            textView.setTextItalic(isSelected);
            activity.updateItalicUI(isSelected);
        }
    }
}
