/*
 * Adapts an API reply carrying a string to a plain callback. A non-null response string is passed
 * on, both error paths pass null, and a null reply or a null response calls nothing.
 */
package app.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

internal class StringResponseCallback(
    private val callback: (String?) -> Unit
) : ApiCallback<SuperResponse<String>>() {

    override fun onSuccess(responseModel: SuperResponse<String>?) {
        if (responseModel != null) {
            (responseModel.response as String?)
                ?.let { locationStr ->
                    callback(locationStr)
                }
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        callback(null)
    }

    override fun showErrorMessage(errorMessage: String) {
        callback(null)
    }
}
