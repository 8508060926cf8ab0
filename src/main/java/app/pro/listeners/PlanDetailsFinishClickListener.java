/*
 * Closes the plan details screen by calling finish on it when the attached view is tapped.
 */
package app.pro.listeners;

import android.view.View;

import com.alvovan.adbanao.pro_upgrade.activity.PlanDetailsActivity;

public final class PlanDetailsFinishClickListener implements View.OnClickListener {
    public final PlanDetailsActivity activity;

    public PlanDetailsFinishClickListener(PlanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
