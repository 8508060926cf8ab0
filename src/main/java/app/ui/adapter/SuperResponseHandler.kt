/*
 * An ApiCallback for SuperResponse<String?> results whose success, error-message and
 * validation-error handlers are all empty, so whatever the call returns is dropped.
 */
package app.ui.adapter

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class SuperResponseHandler : ApiCallback<SuperResponse<String?>>() {

    override fun onSuccess(response: SuperResponse<String?>?) {
    }

    override fun showErrorMessage(errorMessage: String) {

    }

    override fun validationError(validationErrorResponse: Map<*, *>) {

    }
}
