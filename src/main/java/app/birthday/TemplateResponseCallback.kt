/*
 * Turns ApiCallback events into the outcome of a CompletableDeferred. On success, the payload is
 * passed through convertRowTextImageMetaData and the deferred completes with the converted model.
 * Error-message and validation callbacks both complete it with null.
 */
package app.birthday

import app.network.ApiCallback
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.convertRowTextImageMetaData
import kotlinx.coroutines.CompletableDeferred

class TemplateResponseCallback(private val deferredTemplateResponse: CompletableDeferred<GetTemplatesModel?>) :
        ApiCallback<SuperResponse<GetTemplatesModel>>() {
    override fun onSuccess(response: SuperResponse<GetTemplatesModel>?) {
        if (response != null) {
            val rowsData = response.response as GetTemplatesModel?
            if (rowsData != null) {
                val rawsData: GetTemplatesModel = convertRowTextImageMetaData(rowsData)
                deferredTemplateResponse.complete(rawsData)
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        // A CompletableDeferred accepts only its first completion. Later complete calls return
        // false and change nothing.
        deferredTemplateResponse.complete(null)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        deferredTemplateResponse.complete(null)
    }
}
