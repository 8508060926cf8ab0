/*
 * Passes a templates response to the delegate unchanged, only casting the untyped result. Errors
 * and validation errors are forwarded as they are.
 */
package app.billing

import app.network.ApiCallback
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse

internal class TemplateForwardCallback(
    private val delegate: ApiCallback<SuperResponse<GetTemplatesModel>>
) : ApiCallback<Any?>() {

    override fun onSuccess(result: Any?) {
        // A null result is passed on as null, and a result of another type throws
        // ClassCastException.
        delegate.onSuccess(result as SuperResponse<GetTemplatesModel>?)
    }

    override fun showErrorMessage(errorMessage: String) = delegate.showErrorMessage(errorMessage)
    override fun validationError(validationErrorResponse: Map<*, *>) =
        delegate.validationError(validationErrorResponse)
}
