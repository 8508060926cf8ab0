/*
 * Adapts an untyped ApiCallback for template fetches: a success is cast to
 * SuperResponse<CartoonAllData> and passed on, and both error paths forward their arguments
 * unchanged.
 */
package app.cartoon.repo

import com.alvovan.adbanao.model.SuperResponse
import app.network.ApiCallback
import unnamed.CartoonAllData

internal class TemplateCallback(
    private val callback: ApiCallback<SuperResponse<CartoonAllData>>
) : ApiCallback<Any>() {
    override fun onSuccess(value: Any?) {
        callback.onSuccess(value as SuperResponse<CartoonAllData>?)
    }

    override fun showErrorMessage(errorMessage: String) {
        callback.showErrorMessage(errorMessage)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        callback.validationError(validationErrorResponse)
    }
}
