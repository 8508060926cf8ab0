package app.listeners;

import com.alvovan.adbanao.activities.VerificationOtpActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Clears the SMS flow flag when the task runs, not when it is posted.
 */
public final class ResetOtpFlagRunnable implements Runnable {

    public final VerificationOtpActivity activity;

    public ResetOtpFlagRunnable(VerificationOtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VerificationOtpActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.isSmsFlowActive = false;
    }
}
