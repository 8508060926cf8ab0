/*
 * Normalises a template-use-log reply into a paginated reply for cb: a reply already holding a
 * PaginatedResponse passes through, a plain list is wrapped with lastPage derived from its size,
 * and errors are forwarded unchanged.
 */
package app.billing

import app.network.ApiCallback
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.TemplateUseLog

class TemplateUseLogPageCallback(private val cb: ApiCallback<SuperResponse<PaginatedResponse<TemplateUseLog>>>, private val pg: Int) : ApiCallback<Any?>() {
    override fun onSuccess(r: Any?) {
        // getUserDownloadedTemplates already answers a page; it is handed on as it is.
        if ((r as SuperResponse<*>?)?.response is PaginatedResponse<*>) {
            @Suppress("UNCHECKED_CAST")
            cb.onSuccess(r as SuperResponse<PaginatedResponse<TemplateUseLog>>)
            return
        }
        val raw = r as SuperResponse<List<TemplateUseLog>>?
        cb.onSuccess(SuperResponse<PaginatedResponse<TemplateUseLog>>().also { out ->
            out.message = raw?.message; out.isStatus = raw?.isStatus ?: false
            // With 16 or more entries lastPage becomes pg + 1, else pg; e.g. pg 3 with 16 entries
            // gives 4. A null reply yields status false and no response.
            raw?.response?.let { out.response = PaginatedResponse<TemplateUseLog>().apply { lastPage = if (it.size >= 16) pg + 1 else pg; data = it } }
        })
    }
    override fun showErrorMessage(errorMessage: String) = cb.showErrorMessage(errorMessage)
    override fun validationError(validationErrorResponse: Map<*, *>) = cb.validationError(validationErrorResponse)
}
