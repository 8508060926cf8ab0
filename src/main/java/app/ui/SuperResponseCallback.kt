/*
 * Accepts a string reply and ignores it: the success, error and validation handlers all do
 * nothing.
 */
package app.ui

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class SuperResponseCallback : ApiCallback<SuperResponse<String>>() {
    override fun onSuccess(data: SuperResponse<String>?) {
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
