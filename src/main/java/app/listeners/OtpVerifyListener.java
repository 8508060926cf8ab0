package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.VerificationOtpActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

import app.util.AppUtilsKt;
import u.v.c.k_2;

/**
 * Handles the OTP sign-in result. On success it starts the token task and continues in
 * OtpTokenListener. On failure it shows a message on rl_main_otp.
 */
public final class OtpVerifyListener implements OnCompleteListener {
    public final VerificationOtpActivity activity;

    public OtpVerifyListener(VerificationOtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        VerificationOtpActivity activity = this.activity;
        int i = VerificationOtpActivity.defaultCode;

        k_2.f(activity, "this$0");
        k_2.f(task, "task");
        if (task.isSuccessful()) {
            String str = k_2.k(activity.countryCode, activity.phoneNumber);
            ((RelativeLayout) activity._$_findCachedViewById(R.id.rl_loader_verifyOTP)).setVisibility(View.VISIBLE);
            // Offline, no token is requested, and the no-internet message is shown instead.
            if (AppUtilsKt.isNetworkAvailable(activity)) {
                o.l.d.m.f user = FirebaseAuth.getInstance().f;
                if (user != null) {
                    Task getTokenResultTask = user.b(false);
                    if (getTokenResultTask != null) {
                        // OtpTokenListener gets both the combined country-code number and the bare
                        // phone number.
                        getTokenResultTask.addOnCompleteListener(new OtpTokenListener(activity, str, activity.phoneNumber));
                    }
                }
            } else {
                ((RelativeLayout) activity._$_findCachedViewById(R.id.rl_loader_verifyOTP)).setVisibility(View.GONE);
                RelativeLayout relativeLayout = (RelativeLayout) activity._$_findCachedViewById(R.id.rl_main_otp);
                k_2.e(relativeLayout, "rl_main_otp");
                String string = activity.getString(com.adbanao.R.string.no_internet_error);
                k_2.e(string, "getString(R.string.no_internet_error)");
                AppUtilsKt.showMessage(relativeLayout, string);
            }
        } else if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
            RelativeLayout relativeLayout = (RelativeLayout) activity._$_findCachedViewById(R.id.rl_main_otp);
            k_2.e(relativeLayout, "rl_main_otp");
            String string = activity.getString(com.adbanao.R.string.invalid_otp);
            k_2.e(string, "getString(R.string.invalid_otp)");
            AppUtilsKt.showMessage(relativeLayout, string);
        } else {
            RelativeLayout relativeLayout = (RelativeLayout) activity._$_findCachedViewById(R.id.rl_main_otp);
            k_2.e(relativeLayout, "rl_main_otp");
            String string = activity.getString(com.adbanao.R.string.try_again);
            k_2.e(string, "getString(R.string.try_again)");
            AppUtilsKt.showMessage(relativeLayout, string);
        }
    }
}
