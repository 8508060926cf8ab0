package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sticker.AutofitTextView;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

/**
 * Click handler for the edit screen: it closes every spacing, shadow and border panel, then flips
 * underline on the selected text.
 */
public final class EditHideControlsClickListener implements View.OnClickListener {

    public final EditActivity activity;

    public EditHideControlsClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public final void onClick(View view) {
        ((LinearLayout) activity.findViewById(R.id.horizontalSpacingView)).setVisibility(View.GONE);
        ((RelativeLayout) activity.findViewById(R.id.verticalSpacingView)).setVisibility(View.GONE);
        ((RelativeLayout) activity.findViewById(R.id.shadowControlView)).setVisibility(View.GONE);
        ((RelativeLayout) activity.findViewById(R.id.borderColorControlView)).setVisibility(View.GONE);
        // With View.GONE the closed panels take no layout space; this one needs no cast
        // because only View methods are used.
        activity.findViewById(R.id.shadowColorControlView).setVisibility(View.GONE);
        // Toggle the underline of the selected text
        AutofitTextView textView = activity.selectedTextView;
        // With no text selected the panels still close; only the underline toggle is skipped.
        if (textView != null) {
            // The new state is worked out once and given to both the text view and the activity,
            // so the two agree.
            boolean underline = !textView.underline;
            textView.setUnderLineText(underline);
            activity.setUnderlineSelected(underline);
        }
    }
}
