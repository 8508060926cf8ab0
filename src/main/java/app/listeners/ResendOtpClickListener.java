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
        int i = VerificationOtpActivity.initialValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((LinearLayout) this$0._$_findCachedViewById(R.id.ll_resendOTP)).setVisibility(8);
        ((TextView) this$0._$_findCachedViewById(R.id.countDownTimer)).setVisibility(0);
        // Each resend restarts the countdown from the full timeout and hides the resend row until
        // the countdown ends.
        long timeoutMillis = this$0.remainingTimeMillis = this$0.otpTimeoutMillis;
        new OtpCountDownTimer(this$0, timeoutMillis).start();
        // The attempt is counted and eTag is cleared before choosing a route.
        int attempts = ++this$0.attemptCount;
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
            FirebaseAuth instance = FirebaseAuth.getInstance(FirebaseApp.getInstance());
            TimeUnit seconds = TimeUnit.SECONDS;
            PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = this$0.phoneCallbacks;
            // Without phone callbacks this path throws instead of sending.
            if (callbacks == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCallbacks");
                throw null;
            }
            FirebaseAuth firebaseAuth = Preconditions.checkNotNull(instance);
            // Converting seconds to seconds leaves 60, which passes the 0 to 120 second check
            // below.
            Long timeout = seconds.convert(Long.valueOf(60L).longValue(), seconds);
            PhoneAuthProvider.ForceResendingToken token = forceToken != null ? forceToken : null;
            Preconditions.checkNotNull(firebaseAuth, "FirebaseAuth instance cannot be null");
            Preconditions.checkNotNull(timeout, "You must specify an auto-retrieval timeout; please call #setTimeout()");
            Preconditions.checkNotNull(callbacks, "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
            Preconditions.checkNotNull(this$0, "You must specify an Activity on your PhoneAuthOptions. Please call #setActivity()");
            // Verification callbacks are delivered on the main thread.
            Executor executor = TaskExecutors.MAIN_THREAD;
            if (timeout < 0L || timeout > 120L) {
                throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
            }
            Preconditions.checkNotEmpty(fromNumber, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
            Preconditions.checkArgument(true, "You cannot require sms validation without setting a multi-factor session.");
            Preconditions.checkArgument(true, "A phoneMultiFactorInfo must be set for second factor sign-in.");
            PhoneAuthProvider.verifyPhoneNumber(new PhoneAuthOptions(firebaseAuth, timeout, callbacks, executor, fromNumber, this$0, token, null, null, false));
        } else {
            // With no resend token, a fresh verification starts for the country code joined
            // directly to the phone number.
            this$0.startPhoneVerification(Intrinsics.stringPlus(this$0.countryCode, this$0.phoneNumber));
        }
    }
}
