/*
 * An ApiCallback whose success, error-message and validation-error handlers are all empty, so any
 * response it receives is ignored.
 */
package app.ui.adapter

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class NoOpResponseCallback(
) : ApiCallback<SuperResponse<*>>() {
    override fun onSuccess(result: SuperResponse<*>?) {
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
