/*
 * Turns the outcome of a template detail request into the value of a CompletableDeferred. Success
 * gives the converted template. Error messages, validation errors and an empty response all give
 * null.
 */
package app.birthday

import app.network.ApiCallback
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.convertRowTextImageMetaData
import kotlinx.coroutines.CompletableDeferred

class TemplateFetchCallback(private val deferred: CompletableDeferred<GetTemplatesModel?>) : ApiCallback<SuperResponse<GetTemplatesModel>>() {
    /**
     * complete has no effect once the deferred is done, so a later callback cannot replace the
     * first result.
     */
    override fun showErrorMessage(errorMessage: String) {
        deferred.complete(null)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        deferred.complete(null)
    }

    /**
     * If the data or its response is null, the deferred is completed with null.
     */
    override fun onSuccess(data: SuperResponse<GetTemplatesModel>?) {
        (data as SuperResponse<*>?)?.response?.let { response ->
            deferred.complete((response as GetTemplatesModel).convertRowTextImageMetaData())
        } ?: deferred.complete(null)
    }
}
