/*
 * Checks the isStatus flag of a status response; neither result, nor an error or validation
 * failure, leads to any action.
 */
package app.glide

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class StatusCallback :  ApiCallback<SuperResponse<*>>() {
    override fun onSuccess(o: SuperResponse<*>?) {
        // A null response throws here.
        val superResponse = o as SuperResponse<*>
        if (superResponse.isStatus) {

        } else {

        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
