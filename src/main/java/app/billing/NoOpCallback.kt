/*
 * Ignores every outcome of an API call, for requests whose reply the caller does not need.
 */
package app.billing

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class NoOpCallback : ApiCallback<SuperResponse<Any>?>() {
    override fun onSuccess(response: SuperResponse<Any>?) {}
    override fun showErrorMessage(errorMessage: String) {}
    override fun validationError(validationErrorResponse: Map<*, *>) {}
}
