/*
 * Opens SettingsActivity from the dashboard when its view is tapped.
 */
package app.listeners;

import android.view.View;

import app.util2.AppUtils;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {

    public final DashboardActivity activity;

    public SettingsClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The launch is delegated to AppUtils.startDashboardActivity, which is given the dashboard
        // as context and SettingsActivity as the target class.
        AppUtils.startDashboardActivity(activity, "this$0", activity, SettingsActivity.class);
    }
}
