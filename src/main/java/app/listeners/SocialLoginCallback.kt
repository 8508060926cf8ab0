/*
 * Completes a social-media login on the verify-number screen. On success it logs a
 * "social_media_login" event with the provider and a "login" event to Firebase Analytics. It then
 * saves the full name and email and passes the response to VerifyNumberActivity.onVerifyResponse.
 */
package app.listeners

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import app.network.ApiCallback
import app.util.saveString
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.VerifyNumberActivity
import com.alvovan.adbanao.model.SuperResponse
import com.google.firebase.analytics.FirebaseAnalytics
import com.alvovan.adbanao.model.UploadBrandDetailsModel

class SocialLoginCallback(
    private val activity: VerifyNumberActivity,
    private val provider: String,
    private val fullName: String,
    private val email: String
) : ApiCallback<SuperResponse<UploadBrandDetailsModel>>() {

    override fun onSuccess(data: SuperResponse<UploadBrandDetailsModel>?) {
        // The cast is to a non-null type, so null data throws before anything is logged or saved.
        val response = data as SuperResponse<UploadBrandDetailsModel>
        val providerParams = Bundle()
        providerParams.putString("provider", provider)
        FirebaseAnalytics.getInstance(activity).logEvent("social_media_login", providerParams)
        FirebaseAnalytics.getInstance(activity).logEvent("login", Bundle())

        // The name and email are saved before onVerifyResponse runs, so they are already stored
        // when it handles the response.
        saveString("full_name", fullName)
        saveString("user_email", email)

        VerifyNumberActivity.onVerifyResponse(
            activity,
            response
        )
    }

    /**
     * Both failure paths hide the loader; showErrorMessage shows errorMessage, validationError
     * shows a fixed message.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_verifyNumber).visibility = View.GONE
        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_verifyNumber).visibility = View.GONE
        Toast.makeText(activity, "3 Login attempt is over.", Toast.LENGTH_LONG).show()
    }
}
