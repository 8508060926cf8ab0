/*
 * Checks an entered OTP in one of two ways, chosen by the activity's state. When eTag is set, the
 * code goes to the server verify API along with the phone number, device data and any campaign
 * source. Otherwise it becomes a Firebase phone credential built from the stored verificationId.
 * On the API path, isSmsFlowActive blocks repeat submissions, and a missing network is shown in a
 * snackbar. Results arrive later in OtpVerificationResponseHandler or the activity's sign-in, and
 * verifyOtp itself returns true on every path.
 */
package app.listeners

import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import app.network.ApiClient
import app.util.BasePinField
import app.util.DeepLinkHandler
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.VerificationOtpActivity
import com.google.firebase.auth.PhoneAuthProvider

class OtpVerifyCallback(private val activity: VerificationOtpActivity) : BasePinField.OtpListener {
    override fun verifyOtp(code: String): Boolean {
        if (activity.eTag != null) {
            // otp api logic

            // Show loader
            activity.findViewById<View>(R.id.rl_loader_verifyOTP).visibility = View.VISIBLE
            //Check Internet Availability
            if (activity.isNetworkAvailable()) {
                //Call Verify OTP API
                if (!activity.isSmsFlowActive) {
                    // The flag is set before the request, so later calls send nothing while it
                    // stays true. VerificationOtpRunnable is posted to run 3000 ms later.
                    activity.isSmsFlowActive = true
                    // Handler() binds to the looper of the calling thread, so this must run on a
                    // thread that has one, such as the main thread.
                    val handler = Handler()
                    handler.postDelayed(
                        VerificationOtpRunnable(activity),
                        3000
                    )
                    //Setup request parameters
                    val params = java.util.HashMap<String, String?>()
                    // Country code and number are joined with no separator, e.g. "+1" and
                    // "5550100" give "+15550100".
                    params["mobile_number"] = activity.countryCode + activity.phoneNumber
                    params["fcm_token"] = activity.fcmToken
                    params["user_device_id"] = activity.deviceId
                    params["otp"] = code
                    val currentCampaignSource = DeepLinkHandler.campaignSource
                    // current_campaign_source is sent only when a deep link has set one.
                    if(currentCampaignSource != null) {
                        params["current_campaign_source"] = currentCampaignSource
                    }

                    //Call Verify OTP API
                    ApiClient.getApiService()
                        .verifyOtp(activity.eTag!!, activity.setCookie!!, params)
                            .enqueue(
                                OtpVerificationResponseHandler(
                                    activity
                                )
                            )
                }
            } else {
                //Display No Internet message
                activity.findViewById<View>(R.id.rl_loader_verifyOTP).visibility = View.GONE
                val rootLayout = activity.findViewById<View>(R.id.rl_main_otp) as RelativeLayout
                showSnackbar(
                    rootLayout,
                    activity.getString(com.adbanao.R.string.no_internet_error)
                )
            }
        } else {
            // otp mobile sdk logic
            if (activity.verificationId != null) {
                if (activity.verificationId != null) {
                    if (activity.verificationId != null) {
                        val credential =
                            PhoneAuthProvider.getCredential(activity.verificationId!!, code)
                        activity.signInWithCredential(credential)
                    } else {
                        val rootLayout =
                            activity.findViewById<View>(R.id.rl_main_otp) as RelativeLayout
                        showSnackbar(
                            rootLayout,
                            activity.getString(com.adbanao.R.string.something_went_wrong)
                        )
                    }
                }
            } else {
                // With no verificationId the code cannot be checked against a credential, so only
                // an invalid-OTP toast is shown.
                activity.showToast(activity.getString(com.adbanao.R.string.invalid_otp))
            }
        }
        return true
    }
}
