/*
 * Click handler that switches the editor's text panels to the horizontal spacing panel, finding
 * each panel through the activity's cached view lookup.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

/**
 * Shows the horizontal spacing controls and hides the others.
 */
public final class EditSpacingClickListener implements View.OnClickListener {
    public final EditActivity owner;

    /**
     * Exactly one of the five panels ends visible, while the colour picker handler in this package
     * hides all five, so the two handlers share the same set of panels.
     */
    @Override
    public final void onClick(View view) {
        ((LinearLayout) owner._$_findCachedViewById(R.id.horizontalSpacingView)).setVisibility(View.VISIBLE);
        ((RelativeLayout) owner._$_findCachedViewById(R.id.verticalSpacingView)).setVisibility(View.GONE);
        ((RelativeLayout) owner._$_findCachedViewById(R.id.shadowControlView)).setVisibility(View.GONE);
        ((RelativeLayout) owner._$_findCachedViewById(R.id.borderColorControlView)).setVisibility(View.GONE);
        owner._$_findCachedViewById(R.id.shadowColorControlView).setVisibility(View.GONE);
    }

    public EditSpacingClickListener(EditActivity owner) {
        this.owner = owner;
    }
}
