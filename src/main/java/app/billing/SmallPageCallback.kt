/*
 * Turns a raw template list into a PaginatedResponse for the delegate with no filtering, copying
 * message and status. lastPage signals whether another page may exist.
 */
package app.billing

import app.network.ApiCallback
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse

internal class SmallPageCallback(
    private val delegate: ApiCallback<SuperResponse<PaginatedResponse<SortTemplateModel>>>, private val page: Int
) : ApiCallback<Any?>() {
    override fun onSuccess(result: Any?) {
        val model = result as SuperResponse<*>?
        val or = SuperResponse<PaginatedResponse<SortTemplateModel>>()
        or.message = model?.message
        or.isStatus = model?.isStatus ?: false
        (model?.response as List<SortTemplateModel>?)?.let {
            PaginatedResponse<SortTemplateModel>().apply {
                // Sixteen or more items counts as a full page. Example: page 1 with 16 items gives
                // lastPage 2, and 15 items gives 1.
                lastPage = if (it.size >= 16) page + 1 else page
                data = it
                or.response = this
            }
        }
        // The delegate is called even when the payload is null or missing.
        delegate.onSuccess(or)
    }

    override fun showErrorMessage(errorMessage: String) = delegate.showErrorMessage(errorMessage)
    override fun validationError(validationErrorResponse: Map<*, *>) =
        delegate.validationError(validationErrorResponse)
}
