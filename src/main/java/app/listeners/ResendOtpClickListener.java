/*
 * Resends the one-time password when clicked in VerificationOtpActivity. It swaps the resend row
 * for the countdown text, starts a new OtpCountDownTimer over the full otpTimeoutMillis, increases
 * resendCount and clears eTag. It then picks how to send. Without firebaseAuth, the first attempt
 * for +91 numbers goes through loginWithServer and every other case starts the Firebase OTP. With
 * firebaseAuth, a stored resendToken triggers a forced Firebase resend, and no token starts a
 * fresh phone verification.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.VerificationOtpActivity;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ResendOtpClickListener implements View.OnClickListener {

    public final VerificationOtpActivity activity;

    public ResendOtpClickListener(VerificationOtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((LinearLayout) activity.findViewById(R.id.ll_resendOTP)).setVisibility(View.GONE);
        ((TextView) activity.findViewById(R.id.countDownTimer)).setVisibility(View.VISIBLE);
        // remainingTimeMillis is also reset, so the countdown restarts from the full timeout
        // instead of from whatever time was left.
        long timeoutMillis = activity.remainingTimeMillis = activity.otpTimeoutMillis;
        (activity.otpTimer = new OtpCountDownTimer(activity, timeoutMillis)).start();
        int attempts = ++activity.resendCount;
        activity.eTag = null;
        if (activity.firebaseAuth == null) {
            // attempts is the count after this click, so the server route applies only when
            // resendCount goes from 0 to 1. A second +91 resend therefore falls back to
            // startFirebaseOtp.
            if (attempts <= 1 && Intrinsics.areEqual(activity.countryCode, "+91")) {
                activity.loginWithServer(activity.countryCode, activity.phoneNumber);
            } else {
                activity.startFirebaseOtp();
            }
        } else if (activity.resendToken != null) {
            // countryCode and phoneNumber are joined with no separator to form the full number.
            String fromNumber = Intrinsics.stringPlus(activity.countryCode, activity.phoneNumber);
            PhoneAuthProvider.ForceResendingToken forceToken = activity.resendToken;
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(FirebaseApp.getInstance());
            PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = activity.phoneCallbacks;
            // The resend goes to the same number, with the last resend token and a 60 second
            // auto-retrieval timeout; callbacks arrive on the main thread.
            PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(firebaseAuth)
                    .setPhoneNumber(fromNumber)
                    .setTimeout(60L, TimeUnit.SECONDS)
                    .setActivity(activity)
                    .setCallbacks(callbacks)
                    .setForceResendingToken(forceToken)
                    .build());
        } else {
            activity.startPhoneVerification(Intrinsics.stringPlus(activity.countryCode, activity.phoneNumber));
        }
    }
}
