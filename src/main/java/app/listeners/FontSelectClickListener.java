/*
 * Handles a tap on the font control in the text editor: it hides the same five formatting panels
 * as the other controls, then opens FontSelectDialog as a bottom sheet preloaded with the current
 * font and the admin flag, and wires a FontSelectionListener to receive the choice.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ui.dialog.FontSelectDialog;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

public final class FontSelectClickListener implements View.OnClickListener {

    public final EditActivity activity;

    public FontSelectClickListener(EditActivity activity) {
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

        Bundle args = new Bundle();
        // When no text is selected, the "font" argument is stored as null.
        args.putString("font", activity.selectedText == null ? null : activity.selectedText.getFontName());
        args.putBoolean("is_admin", activity.isAdmin());
        FontSelectDialog bottomSheetDialogFragment = new FontSelectDialog();
        bottomSheetDialogFragment.setArguments(args);
        // The listener is assigned before show, so any font chosen in the dialog reaches the
        // activity through FontSelectionListener.
        bottomSheetDialogFragment.listener = new FontSelectionListener(activity);
        bottomSheetDialogFragment.show(activity.getSupportFragmentManager(), "FontSelectBottomDialogFragment");
    }
}
