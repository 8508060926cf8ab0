/*
 * An ApiCallback that ignores success, error and validation replies alike, for requests whose
 * reply needs no handling.
 */
package app.ui.dialog

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class NoOpCallback : ApiCallback<SuperResponse<*>>() {
    override fun onSuccess(superResponse: SuperResponse<*>?) {
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
