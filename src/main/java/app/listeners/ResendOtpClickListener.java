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
        VerificationOtpActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((LinearLayout) this$0.findViewById(R.id.ll_resendOTP)).setVisibility(View.GONE);
        ((TextView) this$0.findViewById(R.id.countDownTimer)).setVisibility(View.VISIBLE);
        // Each resend restarts the countdown from the full timeout and hides the resend row until
        // the countdown ends.
        long timeoutMillis = this$0.remainingTimeMillis = this$0.otpTimeoutMillis;
        (this$0.otpTimer = new OtpCountDownTimer(this$0, timeoutMillis)).start();
        // The attempt is counted and eTag is cleared before choosing a route.
        int attempts = ++this$0.resendCount;
        this$0.eTag = null;
        if (this$0.firebaseAuth == null) {
            // With no FirebaseAuth, only the first attempt for "+91" numbers goes to the server
            // login. Later attempts, and other country codes, use Firebase OTP.
            if (attempts <= 1 && Intrinsics.areEqual(this$0.countryCode, "+91")) {
                this$0.loginWithServer(this$0.countryCode, this$0.phoneNumber);
            } else {
                this$0.startFirebaseOtp();
            }
        } else if (this$0.resendToken != null) {
            String fromNumber = Intrinsics.stringPlus(this$0.countryCode, this$0.phoneNumber);
            PhoneAuthProvider.ForceResendingToken forceToken = this$0.resendToken;
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(FirebaseApp.getInstance());
            // Without phone callbacks this path throws instead of sending.
            PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = this$0.phoneCallbacks;
            // The resend goes to the same number, with the last resend token and a 60 second
            // auto-retrieval timeout; callbacks arrive on the main thread.
            PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(firebaseAuth)
                    .setPhoneNumber(fromNumber)
                    .setTimeout(60L, TimeUnit.SECONDS)
                    .setActivity(this$0)
                    .setCallbacks(callbacks)
                    .setForceResendingToken(forceToken)
                    .build());
        } else {
            // With no resend token, a fresh verification starts for the country code joined
            // directly to the phone number.
            this$0.startPhoneVerification(Intrinsics.stringPlus(this$0.countryCode, this$0.phoneNumber));
        }
    }
}
