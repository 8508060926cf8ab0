/*
 * Serves as an API callback that ignores the outcome: success, error messages and validation
 * errors all have no effect.
 */
package app.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class EmptyResponseCallback : ApiCallback<SuperResponse<String>>() {
    override fun onSuccess(responseObject: SuperResponse<String>?) {
        responseObject as SuperResponse<*>?
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
