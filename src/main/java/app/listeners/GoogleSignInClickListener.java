/*
 * Click handler that starts the Google Sign-In flow: it asks the client for its sign-in intent and
 * launches that intent from VerifyNumberActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.VerifyNumberActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public final class GoogleSignInClickListener implements View.OnClickListener {
    public final GoogleSignInClient googleSignInClient;
    public final VerifyNumberActivity activity;

    public GoogleSignInClickListener(GoogleSignInClient googleSignInClient, VerifyNumberActivity verifyNumberActivity) {
        this.googleSignInClient = googleSignInClient;
        this.activity = verifyNumberActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // The outcome returns through the activity's onActivityResult with googleSignInRequestCode
        // as the request code, which is read from the activity at click time.
        activity.startActivityForResult(signInIntent, activity.googleSignInRequestCode);
    }
}
