/*
 * Wraps a raw template-list reply into a paginated reply for cb, copying message and status, and
 * forwards both error callbacks unchanged.
 */
package app.billing

import app.network.ApiCallback
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse

class SortTemplatePageCallback(private val cb: ApiCallback<SuperResponse<PaginatedResponse<SortTemplateModel>>>, private val pg: Int) : ApiCallback<Any?>() {
    override fun onSuccess(r: Any?) {
        val raw = r as SuperResponse<List<SortTemplateModel>>?
        cb.onSuccess(SuperResponse<PaginatedResponse<SortTemplateModel>>().also { out ->
            out.message = raw?.message; out.isStatus = raw?.isStatus ?: false
            // A page of 16 or more items sets lastPage to pg + 1, signalling more; e.g. pg 2 with
            // 10 items gives lastPage 2. A null reply leaves status false and no response.
            raw?.response?.let { out.response = PaginatedResponse<SortTemplateModel>().apply { lastPage = if (it.size >= 16) pg + 1 else pg; data = it } }
        })
    }
    override fun showErrorMessage(errorMessage: String) = cb.showErrorMessage(errorMessage)
    override fun validationError(validationErrorResponse: Map<*, *>) = cb.validationError(validationErrorResponse)
}
