/*
 * API callback for responses of any payload type whose success, error and validation handlers are
 * empty, so the call's outcome is discarded.
 */
package app.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class IgnoreResponseCallback : ApiCallback<SuperResponse<*>>() {

    override fun onSuccess(response: SuperResponse<*>?) {

    }

    override fun showErrorMessage(errorMessage: String) {

    }

    override fun validationError(validationErrorResponse: Map<*, *>) {

    }
}
