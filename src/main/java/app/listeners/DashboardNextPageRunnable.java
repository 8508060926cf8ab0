/*
 * Opens a deep link passed to the dashboard in its "next_page" intent extra; when the extra is
 * absent, running it does nothing.
 */
package app.listeners;

import com.alvovan.adbanao.activities.DashboardActivity;

public final class DashboardNextPageRunnable implements Runnable {
    public final DashboardActivity activity;

    @Override
    public final void run() {
        // The null check ensures handleDeepLink is called only with an actual page value.
        if (activity.getIntent().getStringExtra("next_page") != null) {
            String nextPage = activity.getIntent().getStringExtra("next_page");
            activity.handleDeepLink(nextPage);
        }
    }

    public DashboardNextPageRunnable(DashboardActivity activity) {
        this.activity = activity;
    }
}
