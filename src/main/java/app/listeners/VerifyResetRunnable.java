package app.listeners;

import com.alvovan.adbanao.activities.VerifyNumberActivity;

public final class VerifyResetRunnable implements Runnable {
    public final VerifyNumberActivity activity;

    public VerifyResetRunnable(VerifyNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only clears requestInFlight; no other verification state is changed.
        activity.requestInFlight = false;
    }
}
