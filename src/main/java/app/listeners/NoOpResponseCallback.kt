/*
 * Accepts any SuperResponse payload and ignores success, validation errors and error messages
 * alike, so callers get no feedback.
 */
package app.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class NoOpResponseCallback : ApiCallback<SuperResponse<*>>() {
    override fun onSuccess(responseData: SuperResponse<*>?) {}

    override fun validationError(validationErrorResponse: Map<*, *>) {}

    override fun showErrorMessage(errorMessage: String) {}
}
