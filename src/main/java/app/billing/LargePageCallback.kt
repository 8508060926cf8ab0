/*
 * Turns a raw template list into a PaginatedResponse for the delegate, copying message and status
 * and doing no filtering. lastPage tells the caller whether another page may exist.
 */
package app.billing

import app.network.ApiCallback
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse

internal class LargePageCallback(
    private val delegate: ApiCallback<SuperResponse<PaginatedResponse<SortTemplateModel>>>, private val page: Int
) : ApiCallback<Any?>() {
    override fun onSuccess(result: Any?) {
        val model = result as SuperResponse<*>?
        val or = SuperResponse<PaginatedResponse<SortTemplateModel>>()
        or.message = model?.message
        or.isStatus = model?.isStatus ?: false
        (model?.response as List<SortTemplateModel>?)?.let {
            PaginatedResponse<SortTemplateModel>().apply {
                // A full page of 50 or more means more may follow. Example: page 3 with 50 items
                // gives lastPage 4, and 49 items gives 3, marking the end.
                lastPage = if (it.size >= 50) page + 1 else page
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
