/*
 * Turns the free-credit API reply into the dashboard launch for the sub-industry screen. On
 * success the loader is hidden and openDashboard receives the user's free credit count. Error and
 * validation replies also hide the loader, but open the dashboard with a fixed 10.
 */
package app.listeners

import android.view.View
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.SubIndustrySelectActivity
import com.alvovan.adbanao.model.FreeCreditInfo
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import com.alvovan.adbanao.model.SubIndustry

class SubIndustryCreditCallback(private val activity: SubIndustrySelectActivity) : ApiCallback<SuperResponse<FreeCreditInfo>>() {

    override fun onSuccess(obj: SuperResponse<FreeCreditInfo>?) {
        // A null response or null payload leaves the loader visible and the dashboard closed.
        val testModel = obj as SuperResponse<FreeCreditInfo>?
        if (testModel != null) {
            val freeCreditModel = testModel.response
            if (freeCreditModel != null) {
                activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
                // The loader is hidden only after the payload is confirmed non-null, just before
                // the dashboard opens.
                activity.openDashboard(freeCreditModel.userFreeCredit)
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        // The same fallback value of 10 is used for both error and validation replies.
        activity.openDashboard(10)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        activity.openDashboard(10)
    }
}
