/*
 * Switches the EditActivity text tools to the border color panel. Spacing controls are removed
 * from the layout, shadow controls are hidden but keep their place, and the border color controls
 * and prompt are shown according to the border color of the selected text view.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

import app.sticker.AutofitTextView;

public final class BorderColorClickListener implements View.OnClickListener {
    public final  EditActivity activity;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditActivity activity = this.activity;
        ((LinearLayout) activity.findViewById(R.id.horizontalSpacingView)).setVisibility(View.GONE);
        ((RelativeLayout) activity.findViewById(R.id.verticalSpacingView)).setVisibility(View.GONE);
        ((RelativeLayout) activity.findViewById(R.id.shadowControlView)).setVisibility(View.INVISIBLE);
        ((RelativeLayout) activity.findViewById(R.id.shadowControl)).setVisibility(View.INVISIBLE);
        RelativeLayout borderColorControlView = (RelativeLayout) activity.findViewById(R.id.borderColorControlView);
        // The controls stay hidden while the selected text has no border color yet
        AutofitTextView textView = activity.selectedTextView;
        boolean hasNoBorderColor = textView != null && textView.getBorderColor() == 0;
        // With no selected text view the controls are shown; they hide only when a selected view
        // has border color 0.
        borderColorControlView.setVisibility(hasNoBorderColor ? View.INVISIBLE : View.VISIBLE);
        int showSelectMessage = R.id.showSelectMessage;
        ((TextView) activity.findViewById(showSelectMessage)).setText("Select border color");
        TextView messageView = (TextView) activity.findViewById(showSelectMessage);
        AutofitTextView selectedTextView = activity.selectedTextView;
        // The prompt follows the opposite rule: it is visible only when a text view is selected
        // and its border color is 0, so it is gone when nothing is selected.
        boolean showMessage = selectedTextView != null && selectedTextView.getBorderColor() == 0;
        messageView.setVisibility(showMessage ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.shadowColorControlView).setVisibility(View.INVISIBLE);
        activity.updateTextControls(false);
    }

    public BorderColorClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }
}
