/*
 * API callback for string responses whose three handlers are all empty, so the result, error
 * messages and validation failures are all ignored.
 */
package app.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class DiscardResponseCallback : ApiCallback<SuperResponse<String>>() {

    override fun onSuccess(response: SuperResponse<String>?) {

    }

    override fun showErrorMessage(errorMessage: String) {

    }

    override fun validationError(validationErrorResponse: Map<*, *>) {

    }
}
