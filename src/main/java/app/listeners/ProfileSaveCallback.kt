/*
 * Runs after the brand profile is saved on the server. It records industry and sub-industry as
 * Firebase user properties and logs a Facebook event named after the sub-industry. It stores the
 * submitted model as JSON under "UserData" and its profile type under "ProfileType", and can
 * restart into the dashboard. The stored data comes from the model passed in, not from the
 * response body.
 */
package app.listeners

import android.content.Intent
import app.network.ApiCallback
import app.util.saveString
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

class ProfileSaveCallback(
    private val activity: android.app.Activity,
    private val model: UploadBrandDetailsModel,
    private val navigateToHome: Boolean
) : ApiCallback<SuperResponse<*>>() {

    override fun onSuccess(response: SuperResponse<*>?) {
        val industryType = model.profile_type
        val subIndustryName = model.subIndustryName

        val firebaseAnalytics = if (activity == null) null else FirebaseAnalytics.getInstance(activity)

        // Each user property is set only when its value is non-null.
        if (firebaseAnalytics != null && industryType != null) {
            firebaseAnalytics.setUserProperty("industry", industryType)
        }

        if (subIndustryName != null) {
            firebaseAnalytics?.setUserProperty("sub_industry", subIndustryName)
            activity?.let { activity ->
                val facebookEventLogger = AppEventsLogger.newLogger(activity)
                // Only ampersands are removed, so "Food & Drinks" gives the event name
                // "sub_industry_Food  Drinks" with both spaces kept.
                val eventName = "sub_industry_${subIndustryName.replace("&", "")}"
                facebookEventLogger.logEvent(eventName)
            }
        }
        // Saved whether or not navigateToHome is set, so local storage matches the submitted model
        // after any success.
        saveString("UserData", com.google.gson.Gson().toJson(model))
        saveString("ProfileType", model.profile_type)
        if (navigateToHome) {
            val i = Intent(activity, DashboardActivity::class.java)
            // CLEAR_TASK with NEW_TASK makes the dashboard the only activity in a new task. The
            // extras set call_planinfo_api to false and next_page to second_tab for the dashboard
            // to read.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            i.putExtra("call_planinfo_api",false)
            i.putExtra("next_page", "second_tab")
            activity.startActivity(i)
            activity.finish()
        }
    }

    override fun showErrorMessage(errorMessage: String) {}
    override fun validationError(validationErrorResponse: Map<*, *>) {}
}
