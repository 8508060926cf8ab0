/*
 * Completes a change of business category. On API success it hides the loader and records the
 * industry and sub-industry as Firebase user properties and a Facebook app event. It then stores
 * the profile locally, confirms with a toast and opens the dashboard as a fresh task. Both failure
 * callbacks hide the loader and show the same retry snackbar, so the user stays on this screen.
 * Every saved value comes from the profile given at construction, not from the response, so that
 * profile must already hold the new choice.
 */
package app.listeners

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import app.network.ApiCallback
import app.util.saveString
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ChangeIndustryActivity
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.airbnb.lottie.LottieAnimationView
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

class ChangeIndustryCallback2(
    private val activity: ChangeIndustryActivity,
    private val profile: UploadBrandDetailsModel
) : ApiCallback<Any>() {

    override fun onSuccess(response: Any?) {
        //Hide loader
        (activity.findViewById<View>(R.id.loader) as LottieAnimationView).visibility = View.GONE
        val industry = profile.profile_type
        val subIndustryName = profile.subIndustryName
        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        // The industry property is set only when profile_type is non-null.
        if (industry != null && firebaseAnalytics != null) {
            firebaseAnalytics.setUserProperty(
                "industry",
                industry
            )
        }
        if (subIndustryName != null) {
            if (firebaseAnalytics != null) {
                firebaseAnalytics.setUserProperty(
                    "sub_industry",
                    subIndustryName
                )
            }
            // Ampersands are removed for the event name, e.g. "Food & Drinks" gives
            // "sub_industry_Food  Drinks" with two spaces.
            val event = "sub_industry_" + subIndustryName.replace("&", "")
            AppEventsLogger.newLogger(activity).logEvent(event)
        }

        //Store user data in shared prefs
        saveString(
            "UserData",
            Gson().toJson(profile)
        )
        // ProfileType repeats profile_type as its own entry, next to the full profile JSON stored
        // under UserData.
        saveString(
            "ProfileType",
            profile.profile_type
        )

        Toast.makeText(
                activity,
                activity.getString(com.adbanao.R.string.brand_category_change_success),
                Toast.LENGTH_LONG
            ).show()

        //Redirect user to dashboard
        val intent = Intent(activity, DashboardActivity::class.java)
        // NEW_TASK with CLEAR_TASK removes this activity and everything under it, so pressing back
        // on the dashboard does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // These extras tell the dashboard not to call the plan-info API and to open on
        // "second_tab".
        intent.putExtra(
            "call_planinfo_api",
            false
        )
        intent.putExtra(
            "next_page",
            "second_tab"
        )
        activity.startActivity(intent)
        activity.finish()
    }

    override fun showErrorMessage(errorMessage: String) {
        //Hide loader and display error message to the user
        (activity.findViewById<View>(R.id.loader) as LottieAnimationView).visibility = View.GONE
        val parentLayout = activity.findViewById<View>(R.id.rootView) as RelativeLayout
        showSnackbar(parentLayout, activity.getString(com.adbanao.R.string.try_again))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        //Hide loader and display error message to the user
        (activity.findViewById<View>(R.id.loader) as LottieAnimationView).visibility = View.GONE
        val parentLayout = activity.findViewById<View>(R.id.rootView) as RelativeLayout
        showSnackbar(parentLayout, activity.getString(com.adbanao.R.string.try_again))
    }
}
