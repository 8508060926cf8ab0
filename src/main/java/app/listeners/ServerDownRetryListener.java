package app.listeners;

import android.content.Intent;

import app.ui.dialog.ServerDownDialog;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.SplashActivity;

/**
 * Retry of the server-down dialog on the dashboard: starts the app again from the splash screen;
 * the dialog closes with this activity.
 */
public final class ServerDownRetryListener implements ServerDownDialog.RetryListener {
    public final DashboardActivity activity;

    public ServerDownRetryListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        activity.startActivity(new Intent(activity, SplashActivity.class));
        activity.finish();
    }
}
