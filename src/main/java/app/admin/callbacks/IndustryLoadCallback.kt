/*
 * Fills the logo screen's sub industry list from the server reply. A "Common" entry with id "-1"
 * is always put first, ahead of the returned items. Error replies are ignored.
 */
package app.admin.callbacks

import app.network.ApiCallback
import com.alvovan.adbanao.admin.activities.AdminManageLogoActivity
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.SuperResponse

class IndustryLoadCallback(private val activity: AdminManageLogoActivity) : ApiCallback<SuperResponse<List<SubIndustry>>>() {
    override fun onSuccess(response: SuperResponse<List<SubIndustry>>?) {
        if (response != null) {
            // The "Common" entry is added whenever the response is non-null, even if its list is
            // null.
            activity.subIndustries.add(SubIndustry("-1", "", "Common", "", "", "", "", ""))
            val data = response.response
            if (data != null) {
                activity.subIndustries.addAll(data.toList())
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
