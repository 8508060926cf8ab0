/*
 * Continues phone login on the welcome screen. The server reply carries a Firebase custom token in
 * its message field, and that token is used to sign in. CustomTokenSignInListener then gets the
 * sign-in result along with the phone number, country code, referral code and the full response.
 * Server and validation errors only hide the loader.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.WelcomeActivity
import com.alvovan.adbanao.model.SuperResponse
import com.google.firebase.auth.FirebaseAuth
import com.alvovan.adbanao.model.UploadBrandDetailsModel

class WelcomeLoginCallback(
    private val activity: WelcomeActivity,
    private val mobileNumber: String,
    private val countryCode: String,
    private val referralCode: String
) : ApiCallback<SuperResponse<UploadBrandDetailsModel>>() {

    override fun onSuccess(response: SuperResponse<UploadBrandDetailsModel>?) {
        if (response != null) {
            // message must be non-null, or this line throws. A null response does nothing, and the
            // loader stays visible.
            FirebaseAuth.getInstance().signInWithCustomToken(response.message!!)
                .addOnCompleteListener(
                    CustomTokenSignInListener(
                        activity,
                        mobileNumber,
                        countryCode,
                        referralCode,
                        response
                    )
                )
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
    }
}
