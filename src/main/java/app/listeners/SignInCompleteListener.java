/*
 * Handles the result of a Firebase credential sign-in on the phone-verification screen. On success
 * it reads the current user and records the login provider. If the user has an email, it passes
 * that email and the display name to refreshTokenAndVerify with the provider label facebook. On
 * failure it logs the exception and shows a short toast. In both cases the verification loader is
 * hidden afterwards.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.VerifyNumberActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import app.util.AppUtilsKt;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SignInCompleteListener implements OnCompleteListener<com.google.firebase.auth.AuthResult> {
    public final FirebaseAuth auth;
    public final VerifyNumberActivity activity;

    @Override
    public final void onComplete(Task<com.google.firebase.auth.AuthResult> task) {
        Intrinsics.checkNotNullParameter(auth, "$auth");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            Log.d("facebook_login", "signInWithCredential:success");
            // The current user comes from the same FirebaseAuth that ran the sign-in, so it
            // reflects the session just created.
            com.google.firebase.auth.FirebaseUser firebaseUser = auth.getCurrentUser();
            Log.d("google_sign_in", AppUtils.newBuilderWithString("UUID: ").append((Object) (firebaseUser == null ? null : firebaseUser.getUid())).append(", Email id: ").append((Object) (firebaseUser == null ? null : firebaseUser.getDisplayName())).append(", Name: ").append((Object) (firebaseUser == null ? null : firebaseUser.getDisplayName())).toString());
            // The provider is saved before the email check, so it is stored even when no
            // verification follows.
            AppUtilsKt.saveString("login_provider", "emailId");
            if (firebaseUser != null) {
                String email = firebaseUser.getEmail();
                // A user without an email stops here: no verification call is made, and the only
                // visible change is the loader being hidden.
                if (email != null) {
                    activity.refreshTokenAndVerify(email, firebaseUser.getDisplayName(), "facebook");
                }
            }
        } else {
            Log.w("facebook_login", "signInWithCredential:failure", task.getException());
            Toast.makeText(activity.getBaseContext(), "This email id is already login with Google", Toast.LENGTH_SHORT).show();
        }
        ((RelativeLayout) activity._$_findCachedViewById(R.id.rl_loader_verifyNumber)).setVisibility(View.GONE);
    }

    public SignInCompleteListener(FirebaseAuth firebaseauth, VerifyNumberActivity verifynumberactivity) {
        this.auth = firebaseauth;
        this.activity = verifynumberactivity;
    }
}
