/*
 * Receives the Facebook login result and, on success, exchanges its access token for a Firebase
 * credential and signs in with it. Errors and cancellation are only logged. SignInCompleteListener
 * handles the sign-in outcome.
 */
package app.listeners

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.VerifyNumberActivity
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth

class FacebookLoginCallback(
    private val activity: VerifyNumberActivity
) : FacebookCallback<LoginResult> {
    
    override fun onError(error: FacebookException) {
        Log.d("facebook_login", "facebook:onError", error)
    }

    override fun onSuccess(result: LoginResult) {
        Log.d("facebook_login", "facebook:onSuccess:$result")
        result.accessToken.let { token ->
            handleFacebookAccessToken(token)
        }
    }

    override fun onCancel() {
        Log.d("facebook_login", "facebook:onCancel")
    }
    
    private fun handleFacebookAccessToken(token: AccessToken) {
        Log.d("facebook_login", "handleFacebookAccessToken:$token")
        // The loader becomes visible before the asynchronous sign-in starts, and this class never
        // hides it.
        activity.findViewById<RelativeLayout>(R.id.rl_loader_verifyNumber).visibility = View.VISIBLE
        val mAuth = FirebaseAuth.getInstance()
        val credential = FacebookAuthProvider.getCredential(token.token)
        // Passing the activity scopes the listener to it, so the listener is removed when the
        // activity stops.
        mAuth.signInWithCredential(credential)
            .addOnCompleteListener(activity, SignInCompleteListener(mAuth, activity))
    }
}
