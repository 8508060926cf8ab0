/*
 * Handles the reply to a sub-industry lookup started from a deep link, and applies the industry on
 * the dashboard only when its status is "Enable".
 */
package app.listeners

import app.network.ApiCallback
import app.util.DeepLinkHandler
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.SuperResponse

class DeepLinkSubIndustryCallback(private val activity: DashboardActivity) : ApiCallback<SuperResponse<SubIndustry>>() {
    override fun onSuccess(response: SuperResponse<SubIndustry>?) {
        val industry = response?.response ?: return
        // The pending id is cleared before the status check, so a disabled industry also uses up
        // the deep link; a null reply leaves the id set.
        DeepLinkHandler.subIndustryId = null

        if (industry.status == "Enable") {
            activity.applyIndustry(industry)
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
