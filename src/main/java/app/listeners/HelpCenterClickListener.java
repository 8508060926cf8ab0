/*
 * Click handler that opens HelpCenterActivity from the dashboard through
 * AppUtils.startDashboardActivity and ignores the clicked view.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.HelpCenterActivity;

import app.util2.AppUtils;

public final class HelpCenterClickListener implements View.OnClickListener {
    /**
     * The dashboard, passed twice to the helper beside the "this$0" label.
     */
    public final DashboardActivity activity;

    public HelpCenterClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.startDashboardActivity(activity, "this$0", activity, HelpCenterActivity.class);
    }
}
