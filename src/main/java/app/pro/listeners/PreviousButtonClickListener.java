/*
 * Forwards a click to the activity's imageViewPrevious ImageView through performClick, so that
 * view's own click handling runs.
 */
package app.pro.listeners;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.pro_upgrade.activity.PlanDetailsActivity;

public final class PreviousButtonClickListener implements View.OnClickListener {
    public final PlanDetailsActivity activity;

    public PreviousButtonClickListener(PlanDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * The clicked view is ignored, and the cast assumes imageViewPrevious is an ImageView.
     */
    @Override
    public final void onClick(View view) {
        ((ImageView) activity._$_findCachedViewById(R.id.imageViewPrevious)).performClick();
    }
}
