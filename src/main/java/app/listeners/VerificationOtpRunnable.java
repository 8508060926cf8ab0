/*
 * When run, marks the OTP verification activity's SMS flow as no longer active by clearing
 * isSmsFlowActive.
 */
package app.listeners;

import com.alvovan.adbanao.activities.VerificationOtpActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VerificationOtpRunnable implements Runnable {
    public final VerificationOtpActivity activity;

    public VerificationOtpRunnable(VerificationOtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Fails fast on a null activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.isSmsFlowActive = false;
    }
}
