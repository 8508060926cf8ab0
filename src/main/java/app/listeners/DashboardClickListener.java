package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;

/**
 * Opens the dashboard's drawer (the settings tab's action). The clicked view itself is ignored.
 */
public final class DashboardClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public DashboardClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ((androidx.drawerlayout.widget.DrawerLayout) activity.findViewById(com.alvovan.adbanao.R.id.drawerlayout))
                .openDrawer(androidx.core.view.GravityCompat.END);
    }
}
