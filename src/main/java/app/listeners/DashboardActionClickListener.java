/*
 * Click handler that asks the dashboard to switch fragment with the arguments 1, false and null,
 * and ignores the clicked view.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;

public final class DashboardActionClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public DashboardActionClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.switchFragment(1, false, null);
    }
}
