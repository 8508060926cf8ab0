/*
 * Hands the list of birthday customers from a successful response to the given function and
 * ignores errors.
 */
package app.api.tasks

import app.birthday.model.BirthdayCustomer
import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class ListResultCallback(
    private val callback: (List<BirthdayCustomer>) -> Unit,
) : ApiCallback<SuperResponse<List<BirthdayCustomer>?>>() {
    override fun onSuccess(response: SuperResponse<List<BirthdayCustomer>?>?) {
        // Empty or null lists are dropped without calling back.
        response?.response?.takeIf { it.isNotEmpty() }?.let(callback)
    }

    override fun showErrorMessage(errorMessage: String) {}

    override fun validationError(validationErrorResponse: Map<*, *>) {}
}
