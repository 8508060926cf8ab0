/*
 * Runnable that only sets WelcomeActivity.flag back to false when it runs.
 */
package app.listeners;

import com.alvovan.adbanao.activities.WelcomeActivity;

public final class WelcomeResetRunnable implements Runnable {
    public final WelcomeActivity activity;

    public WelcomeResetRunnable(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public final void run() {
        activity.flag = false;
    }
}
