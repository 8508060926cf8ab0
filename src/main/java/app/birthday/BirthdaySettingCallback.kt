/*
 * Handles the reply to a customer save request on the birthday setting screen. Every outcome hides
 * the loading overlay and shows a snackbar on the settings layout, and only success also asks the
 * registered template callback to refresh.
 */
package app.birthday

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.birthday.BirthdaySettingActivity
import com.alvovan.adbanao.model.SuperResponse
import app.birthday.model.BirthdayCustomer

internal class BirthdaySettingCallback(private val activity: BirthdaySettingActivity) : ApiCallback<SuperResponse<BirthdayCustomer?>>() {
    override fun onSuccess(result: SuperResponse<BirthdayCustomer?>?) {
        // The cast asserts that the result is non-null; a null result throws here, before the
        // overlay is hidden.
        result as SuperResponse<BirthdayCustomer?>
        activity.findViewById<RelativeLayout>(R.id.loadingAnimation).visibility = View.GONE
        val linearProfile = activity.findViewById<RelativeLayout>(R.id.linearBirthdaySetting)
        showSnackbar(linearProfile, "Customer added successfully")
        // templateCallback is a shared static reference; when none is registered, the refresh is
        // skipped.
        BirthdaySettingActivity.templateCallback?.refresh()
    }

    /**
     * Error and validation replies both show the same retry text and ignore their details.
     */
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
