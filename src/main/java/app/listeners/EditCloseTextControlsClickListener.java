/*
 * Closes the text editing panels in EditActivity when clicked. It first calls
 * updateControlPanel(true), then hides the text control, horizontal and vertical spacing, shadow
 * and shadow color views.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EditCloseTextControlsClickListener implements View.OnClickListener {

    public final EditActivity activity;

    public EditCloseTextControlsClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.updateControlPanel(true);
        // Setting GONE instead of INVISIBLE means the hidden panels also give up their layout
        // space. The casts below throw if a view is not the expected LinearLayout or
        // RelativeLayout.
        activity.findViewById(R.id.textControlView).setVisibility(View.GONE);
        ((LinearLayout) activity.findViewById(R.id.horizontalSpacingView)).setVisibility(View.GONE);
        ((RelativeLayout) activity.findViewById(R.id.verticalSpacingView)).setVisibility(View.GONE);
        ((RelativeLayout) activity.findViewById(R.id.shadowControlView)).setVisibility(View.GONE);
        activity.findViewById(R.id.shadowColorControlView).setVisibility(View.GONE);
    }
}
