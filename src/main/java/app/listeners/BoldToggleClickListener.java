/*
 * Handles a tap on the bold control in the text editor: it first hides five formatting panels,
 * then flips the bold flag of the activity's selected text and mirrors the new state in the
 * activity.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

public final class BoldToggleClickListener implements View.OnClickListener {

    public final EditActivity activity;


    public BoldToggleClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        RelativeLayout relativeLayout1 = activity.findViewById(R.id.borderColorControlView);
        relativeLayout1.setVisibility(View.GONE);
        View view_shadowColorControlView = activity.findViewById(R.id.shadowColorControlView);
        view_shadowColorControlView.setVisibility(View.GONE);
        LinearLayout rl3 = activity.findViewById(R.id.horizontalSpacingView);
        rl3.setVisibility(View.GONE);
        RelativeLayout rl4 = activity.findViewById(R.id.verticalSpacingView);
        rl4.setVisibility(View.GONE);
        RelativeLayout rl5 = activity.findViewById(R.id.shadowControlView);
        rl5.setVisibility(View.GONE);
        // With no selected text the panels are still hidden, but nothing is toggled.
        if (activity.selectedText != null) {
            // The new state is computed once and pushed to both the text and the activity so the
            // two agree; e.g. bold false becomes true in both places.
            boolean newBoldState = !activity.selectedText.bold;
            activity.selectedText.setTextBold(newBoldState);
            activity.updateBoldState(newBoldState);
        }
    }
}
