/*
 * Click handler that closes the dashboard's drawer.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;

public final class DashboardClickListener3 implements android.view.View.OnClickListener {
    public final DashboardActivity activity;

    public DashboardClickListener3(final DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
        public final void onClick(final View it) {
            // The clicked view is ignored, so one listener can be shared by several views.
            activity.closeDrawer();
        }
    }
