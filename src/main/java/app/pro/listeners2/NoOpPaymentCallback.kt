/*
 * Satisfies ApiCallback for a payment request whose outcome is not acted on: success, validation
 * errors and error messages all do nothing.
 */
package app.pro.listeners2

import com.alvovan.adbanao.model.SuperResponse
import app.network.ApiCallback

/** Callback that ignores the response. */
class NoOpPaymentCallback : ApiCallback<SuperResponse<String?>>() {
    override fun onSuccess(data: SuperResponse<String?>?) {
        val response = data as SuperResponse<String>?
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {}

    override fun showErrorMessage(errorMessage: String) {}
}
