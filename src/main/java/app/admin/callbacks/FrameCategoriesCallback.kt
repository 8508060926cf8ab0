package app.admin.callbacks

import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity
import com.alvovan.adbanao.model.SuperResponse
import app.network.ApiCallback

class FrameCategoriesCallback(
    private val activity: FrameContentAdminActivity
) : ApiCallback() {

    override fun onSuccess(response: Any?) {

        // A null response returns before the adapter is touched. A response that is not a list
        // throws, and the catch below swallows it.
        val superResponse = response as SuperResponse<*>? ?: return
        try {
            val list = superResponse.response as List<String>? ?: return
            activity.frameAdapter?.apply {
                // The adapter's events are replaced, not appended, so a repeated call leaves only
                // the latest categories.
                events.clear()
                events.addAll(list)
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun validationError(validationErrorResponse: MutableMap<*, *>) {}
    override fun showErrorMessage(errorMessage: String) {}
}
