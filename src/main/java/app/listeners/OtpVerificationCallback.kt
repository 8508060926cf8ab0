/*
 * Completes OTP login. On success it saves the user id, mobile number and login provider,
 * subscribes to the notification topic and turns notifications on. It then routes by status: a
 * true status updates the city flag and opens either sub-industry selection or the dashboard,
 * clearing the task. A false status shows the server message. Error and validation failures both
 * hide the loader, show the same toast and close the screen.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.activities.SubIndustrySelectActivity
import com.alvovan.adbanao.activities.VerificationOtpActivity
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.google.firebase.messaging.FirebaseMessaging
import app.network.ApiCallback
import app.util.saveString
import app.util.getStringValue
import app.glide.logOtpVerified
import app.glide.logIndustry
import app.collage.template.download.FileDownloader

class OtpVerificationCallback(
    private val activity: VerificationOtpActivity,
    val mobileNumber: String
) : ApiCallback<SuperResponse<UploadBrandDetailsModel>>() {
    override fun onSuccess(result: SuperResponse<UploadBrandDetailsModel>?) {
        result as SuperResponse<UploadBrandDetailsModel>?

        if (result != null && (result.response as UploadBrandDetailsModel?)?.user_id != null) {
            // The id is saved only when the response actually carries one.
            saveString("UserId", (result.response as UploadBrandDetailsModel?)?.user_id!!)
        }

        // These steps run before the status is checked, so they happen even when the server
        // reports failure.
        saveString("mobile_number", mobileNumber)
        logOtpVerified(activity)
        saveString("login_provider", "mobileNumber")

        // Every verified user joins the "create_notification" topic, and the matching preference
        // is switched on to reflect that.
        FirebaseMessaging.getInstance().subscribeToTopic("create_notification")
        val appContext = AppController.getInstance().getAppContext()
        val editor = appContext.getSharedPreferences(
            appContext.getString(R.string.app_name),
            Context.MODE_PRIVATE
        ).edit()
        editor.putBoolean("is_notification_on", true)
        editor.apply()
        // A null result throws here, since the earlier steps accept null.
        if (result!!.isStatus) {
            run {
                activity.findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.rl_loader_verifyOTP)
                    .setVisibility(View.GONE)
                VerificationOtpActivity.updateLocateCityFlag(
                    activity,
                    result.response!! as UploadBrandDetailsModel
                )
                // Only a non-null profile type replaces the stored one. Otherwise the check below
                // reads whatever value was saved before.
                if ((result.response!! as UploadBrandDetailsModel).profile_type != null) {
                    saveString(
                        "ProfileType",
                        (result.response!! as UploadBrandDetailsModel).profile_type!!
                    )
                }
                // Without a stored profile type the user must pick a sub-industry first.
                // finishAffinity clears the login screens so Back does not return to them.
                if (FileDownloader.isEmptyValue(activity, getStringValue("ProfileType"))) {
                    val intent = Intent(
                        activity,
                        SubIndustrySelectActivity::class.java
                    )
                    activity.startActivity(intent)
                    activity.finishAffinity()
                } else {
                    // A null response skips the industry log but still opens the dashboard.
                    val brandDetail = result.response as UploadBrandDetailsModel?
                    if (brandDetail != null) {
                        logIndustry(
                            activity,
                            industry = brandDetail.profile_type,
                            subIndustry = brandDetail.subIndustryName
                        )
                    }
                    val intent = Intent(activity, DashboardActivity::class.java)
                    activity.startActivity(intent)
                    activity.finishAffinity()
                }
            }
        } else {
            // Falls back to the generic try-again text when the server sends no message.
            val msg = result.message ?: activity.getString(R.string.try_again)
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Error and validation failures share this handling: the loader is hidden, the attempt-limit
     * toast is shown and the verification screen is closed.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.rl_loader_verifyOTP).setVisibility(View.GONE)
        Toast.makeText(activity, "3 Login attempt is over.", Toast.LENGTH_LONG).show()
        activity.finish()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.rl_loader_verifyOTP).setVisibility(View.GONE)
        Toast.makeText(activity, "3 Login attempt is over.", Toast.LENGTH_LONG).show()
        activity.finish()
    }
}
