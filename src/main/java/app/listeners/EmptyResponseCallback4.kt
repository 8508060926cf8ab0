/*
 * Accepts any API reply of this shape and ignores it. Success, error messages and validation
 * errors are all discarded.
 */
package app.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class EmptyResponseCallback4 : ApiCallback<SuperResponse<*>>() {
    override fun onSuccess(result: SuperResponse<*>?) {
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
