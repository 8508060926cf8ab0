/*
 * Turns an API outcome into a status string for a waiting coroutine: "success" on any reply,
 * "error" on either failure callback.
 */
package app.billing

import app.network.ApiCallback
import kotlinx.coroutines.CompletableDeferred

class SaveResultCallback(private val result: CompletableDeferred<String?>) : ApiCallback<Any?>() {
    override fun onSuccess(response: Any?) { result.complete("success") }
    override fun showErrorMessage(errorMessage: String) { result.complete("error") }
    override fun validationError(validationErrorResponse: Map<*, *>) { result.complete("error") }
}
