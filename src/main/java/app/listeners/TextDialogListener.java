package app.listeners;

import android.content.Intent;

import app.ui.dialog.ServerDownDialog;

import com.alvovan.adbanao.activities.SplashActivity;
import com.alvovan.adbanao.activities.WelcomeActivity;

/**
 * Retry of the server-down dialog on the welcome screen: starts the app again from the splash
 * screen; the dialog closes with this activity.
 */
public final class TextDialogListener implements ServerDownDialog.RetryListener {
    public final WelcomeActivity activity;

    public TextDialogListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        activity.startActivity(new Intent(activity, SplashActivity.class));
        activity.finish();
    }
}
