/*
 * When run, logs an error-level marker and asks the dashboard activity to request the last known
 * location.
 */
package app.listeners;

import android.util.Log;

import com.alvovan.adbanao.activities.DashboardActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardAddressRunnable implements Runnable {
    public final DashboardActivity activity;

    public DashboardAddressRunnable(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Log.e("Dashaboard", "address start endabled setting");
        // All location handling happens inside requestLastLocation; this task only triggers it.
        activity.requestLastLocation();
    }
}
