/*
 * Opens PartnerWithUsActivity from the dashboard through AppUtils.startDashboardActivity, which
 * receives the activity twice together with the label this$0.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.PartnerWithUsActivity;

import app.util2.AppUtils;

public final class PartnerWithUsClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public PartnerWithUsClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.startDashboardActivity(activity, "this$0", activity, PartnerWithUsActivity.class);
    }
}
