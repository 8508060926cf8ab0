package app.listeners;

import com.alvovan.adbanao.activities.VerifyNumberActivity;

public final class VerifyNumberResetRunnable implements Runnable {
    public final VerifyNumberActivity activity;

    public VerifyNumberResetRunnable(VerifyNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Clears the flag that blocks a second login request.
        activity.requestInFlight = false;
    }
}
