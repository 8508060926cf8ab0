/*
 * Callback for a paginated templates request. It inserts the returned page at the front of the
 * fragment's templates list and its frameList, then redraws the adapter. Validation errors and
 * error messages are ignored.
 */
package app.ui

import app.network.ApiCallback
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.GetTemplatesModel

class CategoryResponseCallback(
    private val fragment: FrameSelectFragment
) : ApiCallback<SuperResponse<PaginatedResponse<GetTemplatesModel>?>>() {

    override fun onSuccess(superResponse: SuperResponse<PaginatedResponse<GetTemplatesModel>?>?) {
        try {
            if (fragment.context != null) {
                val data = superResponse?.response?.data
                data?.let {
                    // Both lists get the same items at index 0 so their order matches. Each call
                    // inserts the page again, so a 5-item page delivered twice adds 10 entries.
                    fragment.templates.addAll(0, it)
                    fragment.frameList.addAll(0, it)
                    fragment.adapter?.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }

    override fun showErrorMessage(errorMessage: String) {
    }
}
