/*
 * Handles the server reply to an OTP check. On a successful status it saves the user id and phone
 * number, logs verification and login analytics events, subscribes to the notification topic,
 * turns notifications on in shared preferences, and signs in to Firebase with a custom token from
 * the reply, passing the outcome to OtpVerificationListener. A failed status hides the loader and
 * shows the reply's message; transport and validation errors also close the activity.
 */
package app.listeners

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import app.network.ApiCallback
import app.util.saveString
import com.alvovan.adbanao.activities.VerificationOtpActivity
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging

class OtpVerificationResponseHandler(private val activity: VerificationOtpActivity) : ApiCallback<SuperResponse<UploadBrandDetailsModel>>() {

    override fun onSuccess(response: SuperResponse<UploadBrandDetailsModel>?) {
        val apiResponse = response as SuperResponse<UploadBrandDetailsModel>
        if (apiResponse.isStatus) {
            // The response body is required here; a null body throws before anything is saved.
            if (apiResponse.response!!.user_id != null) {
                saveString("UserId", apiResponse.response?.user_id!!)
            }
            saveString("mobile_number", activity.phoneNumber)
            FirebaseAnalytics.getInstance(activity).logEvent("otp_verified", Bundle())
            FirebaseAnalytics.getInstance(activity).logEvent("login", Bundle())
            saveString("login_provider", "mobileNumber")

            FirebaseMessaging.getInstance().subscribeToTopic("create_notification")
            AppController.getInstance().appContext.getSharedPreferences(
                AppController.getInstance().appContext.getString(R.string.app_name),
                Context.MODE_PRIVATE
            ).edit().apply {
                putBoolean("is_notification_on", true)
                apply()
                commit()
            }

            val firebaseAuth = FirebaseAuth.getInstance()
            // The reply's message field carries the custom token; a null message throws here.
            firebaseAuth.signInWithCustomToken(apiResponse.message!!).addOnCompleteListener(
                OtpVerificationListener(activity, apiResponse)
            )
        } else {
            activity.findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.rl_loader_verifyOTP).visibility = View.GONE
            // Unlike the error paths below, a rejected OTP keeps the activity open so the user can
            // retry.
            Toast.makeText(activity, apiResponse.message ?: activity.getString(R.string.try_again), Toast.LENGTH_LONG).show()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.rl_loader_verifyOTP).visibility = View.GONE
        Toast.makeText(activity, "Something went wrong.", Toast.LENGTH_LONG).show()
        activity.finish()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.rl_loader_verifyOTP).visibility = View.GONE
        Toast.makeText(activity, "Something went wrong.", Toast.LENGTH_LONG).show()
        activity.finish()
    }
}
