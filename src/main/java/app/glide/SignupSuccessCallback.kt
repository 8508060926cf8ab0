/*
 * Runs after the brand-details save succeeds. It tags analytics with the industry and
 * sub-industry, stores the submitted model locally, and can optionally replace the task with
 * DashboardActivity. Validation errors and error messages are ignored, so a failed save leaves the
 * user on the current screen with no feedback from this class.
 */
package app.glide

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.network.ApiCallback
import app.util.saveString
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

class SignupSuccessCallback(
    private val activity: Activity,
    private val model: UploadBrandDetailsModel,
    private val openDashboard: Boolean,
    private val context: Context
) :
    ApiCallback<SuperResponse<*>>() {

    override fun validationError(validationErrorResponse: Map<*, *>) {}

    override fun onSuccess(response: SuperResponse<*>?) {
        // The saved data comes from model, not from the response.
        val appContext = activity.applicationContext
        val industry = model.profile_type
        val subIndustry = model.subIndustryName
        // With no application context, all analytics calls below are skipped, but the data is
        // still saved.
        val firebaseAnalytics = appContext?.let { FirebaseAnalytics.getInstance(it) }
        if (industry != null) firebaseAnalytics?.setUserProperty("industry", industry)
        if (subIndustry != null) {
            firebaseAnalytics?.setUserProperty("sub_industry", subIndustry)
            appContext?.let {
                val fbLogger = AppEventsLogger.newLogger(it)
                // Removes "&" from the event name. For example, "Food & Drink" becomes
                // "sub_industry_Food  Drink", with two spaces.
                fbLogger.logEvent("sub_industry_${subIndustry.replace("&","")}")
            }
        }
        // Stored under "UserData", the key that SubIndustryCallback and UserDetailsCallback read
        // back.
        saveString("UserData", Gson().toJson(model))
        saveString("ProfileType", model.profile_type)
        if (openDashboard) {
            val intent = Intent(context, DashboardActivity::class.java)
            // CLEAR_TASK with NEW_TASK makes the dashboard the only activity in a fresh task.
            // finish() then also ends this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("call_planinfo_api", false)
            intent.putExtra("next_page", "second_tab")
            context.startActivity(intent)
            activity.finish()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }
}
