/*
 * Holds a dashboard activity reference as a LocationService.Callback and declares no methods of
 * its own.
 */
package app.listeners;

import app.util.LocationService;

import com.alvovan.adbanao.activities.DashboardActivity;

/* Lambda implementation of Callback */
public final class DashboardCallback implements LocationService.Callback {
    public final DashboardActivity activity;

    public DashboardCallback(final DashboardActivity activity) {
        this.activity = activity;
    }
}
