/*
 * Replaces the subIndustries list of the activity's frame adapter with the loaded subindustries
 * and redraws it. A null response, a null list or a missing adapter leaves everything as it was.
 * Errors are ignored.
 */
package app.admin.callbacks

import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity
import com.alvovan.adbanao.model.SuperResponse
import app.network.ApiCallback
import com.alvovan.adbanao.model.SubIndustry

class FrameCategoriesCallback(
    private val activity: FrameContentAdminActivity
) : ApiCallback<SuperResponse<List<SubIndustry>>>() {

    override fun onSuccess(response: SuperResponse<List<SubIndustry>>?) {

        val superResponse = response as SuperResponse<*>? ?: return
        // Any exception raised while the adapter is updated is printed and swallowed, so it does
        // not propagate out of the callback.
        try {
            val list = superResponse.response as List<SubIndustry>? ?: return
            activity.frameAdapter?.apply {
                subIndustries.clear()
                subIndustries.addAll(list)
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun validationError(validationErrorResponse: Map<*, *>) {}
    override fun showErrorMessage(errorMessage: String) {}
}
