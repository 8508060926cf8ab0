/*
 * Handles the server reply after registering with a chosen sub-industry. On a success status it
 * saves the profile type and the user model as JSON, with the sub-industry name added. It also
 * clears the pending deep-link sub-industry id, logs sign-up analytics and requests a Firebase ID
 * token, handled by TokenCompleteListener2. On a failure status it clears the stored user data and
 * profile type and returns to the verify-number screen. Network and validation errors only hide
 * the loader and show a toast.
 */
package app.listeners

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.network.ApiCallback
import app.util.DeepLinkHandler
import app.util.saveString
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.SubIndustrySelectActivity
import com.alvovan.adbanao.activities.VerifyNumberActivity
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.facebook.appevents.AppEventsLogger

class SubIndustryRegisterCallback(
    private val activity: SubIndustrySelectActivity,
    private val industry: SubIndustry
) : ApiCallback<SuperResponse<UploadBrandDetailsModel>>() {

    override fun onSuccess(data: SuperResponse<UploadBrandDetailsModel>?) {
        // The cast is to a non-null type, so a null reply throws here.
        val userModelSuperResponse = data as SuperResponse<UploadBrandDetailsModel>
        if (userModelSuperResponse.isStatus) {
            activity.findViewById<LottieAnimationView>(R.id.loader).visibility =
                View.GONE
            val profileType =
                (userModelSuperResponse.response as UploadBrandDetailsModel).profile_type
            // A null profile type leaves any earlier stored value in place.
            if (profileType != null) {
                saveString("ProfileType", profileType)
            }
            DeepLinkHandler.subIndustryId = null

            val user = (userModelSuperResponse.response as UploadBrandDetailsModel)
            logEventRegister(activity, industry)
            // The sub-industry name is set on the model before serialising, so the saved JSON
            // includes it.
            user.subIndustryName = industry.industryName
            saveString("UserData", Gson().toJson(user))

            // The loader is hidden above and shown again here while the token request is pending.
            // This happens even when no user is signed in.
            activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.VISIBLE

            val mAuth = FirebaseAuth.getInstance()
            val user2 = mAuth.currentUser
            // The token request is made only when a Firebase user is signed in; getIdToken(false)
            // does not force a refresh.
            if (user2 != null) {
                val task = user2.getIdToken(false)
                task?.addOnCompleteListener(
                    TokenCompleteListener2(
                        activity
                    )
                )
            }
        } else {
            activity.findViewById<LottieAnimationView>(R.id.loader).visibility =
                View.INVISIBLE
            Toast.makeText(
                activity,
                "fail: " + userModelSuperResponse.message,
                Toast.LENGTH_LONG
            )
                .show()

            // Both keys are cleared before the verify-number screen starts, so no half-stored
            // registration remains. finish() removes this screen from the back stack.
            saveString("UserData", null)
            saveString("ProfileType", null)
            val goToPreMobile = Intent(activity, VerifyNumberActivity::class.java)
            activity.startActivity(goToPreMobile)
            activity.finish()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        Toast.makeText(
            activity,
            "User Register fail",
            Toast.LENGTH_LONG
        ).show()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE

        Toast.makeText(
            activity,
            "User Register fail",
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Logs sign-up with the industry to Firebase Analytics and the Facebook app events logger, then
     * records industry and sub-industry as user properties.
     */
    private fun logEventRegister(activity: SubIndustrySelectActivity, subIndustry: SubIndustry) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        val params = Bundle()
        params.putString("industry", subIndustry.industry)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, params)

        val fb_logger = AppEventsLogger.newLogger(activity)
        val parameters = Bundle()
        parameters.putString("industry", subIndustry.industry)
        fb_logger.logEvent("sign_up", parameters);

        // store the chosen industry and sub-industry as user properties
        subIndustry.industry?.let { firebaseAnalytics.setUserProperty("industry", it) }
        val subIndustryName = subIndustry.industryName
        if (subIndustryName != null) {
            firebaseAnalytics.setUserProperty("sub_industry", subIndustryName)

            // Every "&" is dropped from the event name, so the sub-industry "Food & Drinks" gives
            // "sub_industry_Food  Drinks", with two spaces.
            AppEventsLogger.newLogger(activity).logEvent("sub_industry_" + subIndustryName.replace("&", ""), null);
        }
    }
}
