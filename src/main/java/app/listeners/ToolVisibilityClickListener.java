/*
 * Switches the edit screen's control panel to vertical spacing. On click it hides the horizontal
 * spacing, shadow, shadow color and border color controls and shows the vertical spacing view.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

public final class ToolVisibilityClickListener implements View.OnClickListener {

    public final EditActivity activity;

    public ToolVisibilityClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public final void onClick(View view) {
        ((LinearLayout)activity._$_findCachedViewById(R.id.horizontalSpacingView)).setVisibility(View.GONE);
        ((RelativeLayout)activity._$_findCachedViewById(R.id.shadowControlView)).setVisibility(View.GONE);
        // shadowColorControlView is used as a plain View, so no layout type is assumed for it.
        activity._$_findCachedViewById(R.id.shadowColorControlView).setVisibility(View.GONE);
        ((RelativeLayout)activity._$_findCachedViewById(R.id.borderColorControlView)).setVisibility(View.GONE);
        ((RelativeLayout)activity._$_findCachedViewById(R.id.verticalSpacingView)).setVisibility(View.VISIBLE);
    }
}
