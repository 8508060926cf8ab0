/*
 * Receives the reply to a request whose body holds an optional string and ignores it, so success,
 * error and validation outcomes change nothing.
 */
package app.contentcreator.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class EmptyResponseCallback : ApiCallback<SuperResponse<String?>>() {
    override fun onSuccess(result: SuperResponse<String?>?) {
        val superResponse: SuperResponse<*>? = result as SuperResponse<*>?
    }

    override fun showErrorMessage(errorMessage: String) {
        // No operation
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        // No operation
    }
}
