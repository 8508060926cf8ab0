/*
 * Handles the reply to a birthday template save. On success it caches the activity's template data
 * as JSON and logs an analytics event. It then either confirms the update or resets the screen to
 * defaults, and finally refreshes the registered template callback. Failures only hide the loading
 * overlay and show a retry snackbar.
 */
package app.birthday

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.birthday.BirthdaySettingActivity
import com.alvovan.adbanao.model.SuperResponse
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

/**
 * isUpdate picks the success path: true shows a confirmation snackbar, and false calls
 * setDefaultData instead.
 */
internal class BirthdayTemplateCallback(private val activity: BirthdaySettingActivity, private val isUpdate: Boolean) : ApiCallback<SuperResponse<String?>>() {
    override fun onSuccess(result: SuperResponse<String?>?) {
        result as SuperResponse<String?>
        activity.findViewById<RelativeLayout>(R.id.loadingAnimation).visibility = View.GONE
        // Gson serializes the current templateData, so the cache holds the local edits rather than
        // the reply body; null data becomes the text null.
        val cacheKeys = Gson().toJson(activity.templateData)
        activity.writeToCache(cacheKeys, "birthday_template_info.json")
        FirebaseAnalytics.getInstance(activity).logEvent("birthday_template_change", Bundle())
        if (isUpdate) {
            val linearProfile = activity.findViewById<RelativeLayout>(R.id.linearBirthdaySetting)
            showSnackbar(linearProfile, "Data updated successfully")
        } else {
            activity.setDefaultData()
        }
        BirthdaySettingActivity.templateCallback?.refresh()
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.loadingAnimation).visibility = View.GONE
        val linearProfile = activity.findViewById<RelativeLayout>(R.id.linearBirthdaySetting)
        showSnackbar(linearProfile, activity.getString(com.adbanao.R.string.try_again))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.loadingAnimation).visibility = View.GONE
        val linearProfile = activity.findViewById<RelativeLayout>(R.id.linearBirthdaySetting)
        showSnackbar(linearProfile, activity.getString(com.adbanao.R.string.try_again))
    }
}
