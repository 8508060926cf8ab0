/*
 * An ApiCallback that ignores success, error messages and validation errors alike, for calls whose
 * response goes unused.
 */
package app.api.tasks

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class EmptyResponseCallback : ApiCallback<SuperResponse<*>>() {
    override fun onSuccess(response: SuperResponse<*>?) {
    }

    override fun showErrorMessage(errorMessage: String) {}

    override fun validationError(validationErrorResponse: Map<*, *>) {}
}
