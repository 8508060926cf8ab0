/*
 * Runs after a phone sign-in with the entered code finishes. On success it shows the loader and,
 * when the network is available, requests the signed-in user's ID token. When sign-in fails, the
 * exception type picks the message: invalid OTP for FirebaseAuthInvalidCredentialsException and
 * try again for anything else. The loader is hidden again only on the offline branch.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.VerificationOtpActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the OTP sign-in result. On success it starts the token task and continues in
 * VerificationTokenListener. On failure it shows a message on rl_main_otp.
 */
public final class OtpVerifyListener implements OnCompleteListener<AuthResult> {
    public final VerificationOtpActivity activity;

    public OtpVerifyListener(VerificationOtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            // countryCode and phoneNumber are joined with no separator.
            String mobileNumber = Intrinsics.stringPlus(activity.countryCode, activity.phoneNumber);
            ((RelativeLayout) activity._$_findCachedViewById(R.id.rl_loader_verifyOTP)).setVisibility(View.VISIBLE);
            if (AppUtilsKt.isNetworkAvailable(activity)) {
                com.google.firebase.auth.FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                // If no user is signed in, the loader stays visible and no token request is made.
                if (user != null) {
                    // getIdToken(false) returns the cached token while it is still valid instead
                    // of forcing a refresh.
                    Task getTokenResultTask = user.getIdToken(false);
                    if (getTokenResultTask != null) {
                        // VerificationTokenListener gets both the combined country-code number and the bare
                        // phone number.
                        getTokenResultTask.addOnCompleteListener(new VerificationTokenListener(activity, mobileNumber, activity.phoneNumber));
                    }
                }
            } else {
                ((RelativeLayout) activity._$_findCachedViewById(R.id.rl_loader_verifyOTP)).setVisibility(View.GONE);
                // Offline, the loader just shown is hidden again before the snackbar, since no
                // token request follows.
                RelativeLayout relativeLayout = (RelativeLayout) activity._$_findCachedViewById(R.id.rl_main_otp);
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "rl_main_otp");
                String string = activity.getString(com.adbanao.R.string.no_internet_error);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_internet_error)");
                AppUtilsKt.showSnackbar(relativeLayout, string);
            }
        } else if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
            // An invalid or expired code is told apart from other failures only by the exception
            // type.
            RelativeLayout relativeLayout = (RelativeLayout) activity._$_findCachedViewById(R.id.rl_main_otp);
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "rl_main_otp");
            String string = activity.getString(com.adbanao.R.string.invalid_otp);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.invalid_otp)");
            AppUtilsKt.showSnackbar(relativeLayout, string);
        } else {
            // Any other failure, including a task with no exception, shows the generic try-again
            // message.
            RelativeLayout relativeLayout = (RelativeLayout) activity._$_findCachedViewById(R.id.rl_main_otp);
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "rl_main_otp");
            String string = activity.getString(com.adbanao.R.string.try_again);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.try_again)");
            AppUtilsKt.showSnackbar(relativeLayout, string);
        }
    }
}
