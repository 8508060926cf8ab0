/*
 * API callback for any response payload whose three handlers are empty, used where neither result
 * nor failure needs handling.
 */
package app.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class SilentResponseCallback : ApiCallback<SuperResponse<*>>() {

    override fun onSuccess(response: SuperResponse<*>?) {}
    override fun showErrorMessage(errorMessage: String) {}
    override fun validationError(validationErrorResponse: Map<*, *>) {}
}
