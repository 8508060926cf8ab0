/*
 * Click handler for text alignment on the edit screen. It hides the spacing, shadow and border
 * colour panels. Then, if a text view is selected, it opens a PositionDialog that starts from that
 * view's current gravity. The choice comes back through a TextAlignListener bound to the selected
 * view and the activity.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sticker.AutofitTextView;
import app.ui.dialog.PositionDialog;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TextAlignmentClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public TextAlignmentClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((LinearLayout) activity.findViewById(R.id.horizontalSpacingView)).setVisibility(View.GONE);
        ((RelativeLayout) activity.findViewById(R.id.verticalSpacingView)).setVisibility(View.GONE);
        ((RelativeLayout) activity.findViewById(R.id.shadowControlView)).setVisibility(View.GONE);
        ((RelativeLayout) activity.findViewById(R.id.borderColorControlView)).setVisibility(View.GONE);
        activity.findViewById(R.id.shadowColorControlView).setVisibility(View.GONE);
        AutofitTextView autofitTextView = activity.selectedTextView;
        if (autofitTextView != null) {
            String textGravity = autofitTextView.getTextGravity();
            PositionDialog textAlignmentDialog = new PositionDialog();
            Bundle args = new Bundle();
            // The current gravity is passed under the alignment key so the dialog can start from
            // it.
            args.putString("alignment", textGravity);
            textAlignmentDialog.setArguments(args);
            // The listener holds this selected view, so the result applies to the view chosen at
            // click time even if the selection changes later.
            textAlignmentDialog.listener = new TextAlignListener(autofitTextView, activity);
            textAlignmentDialog.show(activity.getSupportFragmentManager(), "TextAlignmentBottomDialog");
        }
    }
}
