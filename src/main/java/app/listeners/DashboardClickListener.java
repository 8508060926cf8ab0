package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;

/**
 * Forwards every click to the dashboard's action handler. The clicked view itself is ignored.
 */
public final class DashboardClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public DashboardClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DashboardActivity activity = this.activity;
        activity.handleActionClick();
    }
}
