package app.listeners;

import android.util.Log;
import android.widget.ScrollView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.VerifyNumberActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import app.util.AppUtilsKt;
import app.util2.AppUtils;

/**
 * Proceeds to login with the user after signing in with Google,
 * or shows a message if the sign in failed.
 */
public final class GoogleSignInListener implements OnCompleteListener<AuthResult> {
    public final FirebaseAuth auth;
    public final VerifyNumberActivity activity;

    @Override
    public final void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            // Sign in success, update UI with the signed-in user's information
            com.google.firebase.auth.FirebaseUser user = auth.getCurrentUser();
            // This logs identifying user details at debug level; each value prints null when there
            // is no current user.
            Log.d("google_sign_in",
                    AppUtils.newBuilderWithString("UUID: ").append(user == null ? null : user.getUid()).append(", Email id: ")
                            .append(user == null ? null : user.getEmail()).append(", Name: ")
                            .append(user != null ? user.getDisplayName() : null).toString());
            // The provider is saved before the user and email are checked, so it is stored even
            // when verification is then skipped.
            AppUtilsKt.saveString("login_provider", "emailId");
            if (user != null) {
                String email = user.getEmail();
                // Without a user or an email nothing more happens and no message is shown.
                if (email != null) {
                    activity.refreshTokenAndVerify(email, user.getDisplayName(), "google");
                }
            }
        } else {
            // If sign in fails, display a message to the user.
            ScrollView view = (ScrollView) activity._$_findCachedViewById(R.id.scroll_main_verifyNumber);
            // Every failure shows this same message, whatever the actual cause of the failure.
            AppUtilsKt.showSnackbar(view, "This email id is already login with Google");
        }
    }

    public GoogleSignInListener(FirebaseAuth auth, VerifyNumberActivity activity) {
        this.auth = auth;
        this.activity = activity;
    }
}
