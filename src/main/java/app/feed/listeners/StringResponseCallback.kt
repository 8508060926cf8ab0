/*
 * Turns a string-bearing API reply into one callback call. The payload is passed on success and
 * null on an error or validation failure. A null reply or null payload calls nothing.
 */
package app.feed.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class StringResponseCallback(private val callback: (String?) -> Unit) : ApiCallback<SuperResponse<String>>() {
    override fun onSuccess(response: SuperResponse<String>?) {
        response?.let {
            val url = it.response
            url?.let(callback)
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        callback(null)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        callback(null)
    }
}
