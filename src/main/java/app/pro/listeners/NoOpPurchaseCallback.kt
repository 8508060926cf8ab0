/*
 * Purchase callback that drops every outcome: success, error messages and validation errors all
 * return at once and change no UI or state.
 */
package app.pro.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

// Callback that ignores every result.
class NoOpPurchaseCallback : ApiCallback<SuperResponse<String?>>() {
    override fun onSuccess(response: SuperResponse<String?>?) {
        // No-op
    }

    override fun showErrorMessage(errorMessage: String) {
        // No-op
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        // No-op
    }
}
