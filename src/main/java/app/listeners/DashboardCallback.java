package app.listeners;

import app.util.LocationService;

import com.alvovan.adbanao.activities.DashboardActivity;

/* Lambda implementation of LocationCallback2 */
public final class DashboardCallback implements LocationService.LocationCallback2 {
    /**
     * Holds the dashboard activity; no methods are overridden here.
     */
    public final DashboardActivity activity;

    public DashboardCallback(final DashboardActivity activity) {
        this.activity = activity;
    }
}
