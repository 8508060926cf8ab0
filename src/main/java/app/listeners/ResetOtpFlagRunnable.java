/*
 * Clears VerificationOtpActivity.isSmsFlowActive when run, marking the SMS flow as no longer
 * active. It changes nothing else and throws if the activity is null.
 */
package app.listeners;

import com.alvovan.adbanao.activities.VerificationOtpActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ResetOtpFlagRunnable implements Runnable {

    public final VerificationOtpActivity activity;

    public ResetOtpFlagRunnable(VerificationOtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.isSmsFlowActive = false;
    }
}
