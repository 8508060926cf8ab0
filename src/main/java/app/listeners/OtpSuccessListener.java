/*
 * Shared success listener whose callback ignores its result, so attaching it adds no behavior.
 */
package app.listeners;

import com.alvovan.adbanao.activities.VerificationOtpActivity;
import com.google.android.gms.tasks.OnSuccessListener;

public final class OtpSuccessListener implements OnSuccessListener {
    public static final OtpSuccessListener INSTANCE = new OtpSuccessListener();

    @Override
    public final void onSuccess(Object result) {
    }
}
