/*
 * Adapts an untyped ApiCallback to one expecting SuperResponse<String>: successes are cast and
 * passed on, and error messages and validation maps are forwarded unchanged.
 */
package app.cartoon.repo

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

internal class ForwardingStringCallback(
    private val callback: ApiCallback<SuperResponse<String>>
) : ApiCallback<Any>() {
    override fun onSuccess(value: Any?) {
        callback.onSuccess(value as SuperResponse<String>?)
    }

    override fun showErrorMessage(errorMessage: String) {
        callback.showErrorMessage(errorMessage)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        callback.validationError(validationErrorResponse)
    }
}
