/*
 * Passes the sub-industry returned by the server to DashboardActivity.applyIndustry. A null reply
 * or null payload is skipped, and server and validation errors are ignored.
 */
package app.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.SuperResponse

internal class MigrateIndustryCallback(private val activity: DashboardActivity) : ApiCallback<SuperResponse<SubIndustry>>() {

    override fun onSuccess(superResponse: SuperResponse<SubIndustry>?) {
        if (superResponse != null && superResponse.response != null) {
            activity.applyIndustry(superResponse.response as SubIndustry)
        }
    }

    override fun showErrorMessage(errorMessage: String) { }

    override fun validationError(validationErrorResponse: Map<*, *>) { }
}
