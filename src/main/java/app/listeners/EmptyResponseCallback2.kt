/*
 * An API callback that discards every outcome: success only casts the result, and the error and
 * validation handlers are empty.
 */
package app.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class EmptyResponseCallback2 : ApiCallback<SuperResponse<String>>() {
    override fun onSuccess(result: SuperResponse<String>?) {
        result as SuperResponse<String>?
    }

    override fun showErrorMessage(errorMessage: String) {}
    override fun validationError(validationErrorResponse: Map<*, *>) {}
}
