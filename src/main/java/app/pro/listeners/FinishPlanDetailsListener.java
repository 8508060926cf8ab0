/*
 * Closes the stored plan-details activity with finish when its view is tapped. The listener holds
 * the activity it was built with and has no other state.
 */
package app.pro.listeners;

import android.view.View;

import com.alvovan.adbanao.pro_upgrade.activity.PlanFullDetailsActivity;

public final class FinishPlanDetailsListener implements View.OnClickListener {
    public final PlanFullDetailsActivity activity;

    public FinishPlanDetailsListener(PlanFullDetailsActivity planFullDetailsActivity) {
        this.activity = planFullDetailsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlanFullDetailsActivity planFullDetailsActivity = this.activity;
        planFullDetailsActivity.finish();
    }
}
