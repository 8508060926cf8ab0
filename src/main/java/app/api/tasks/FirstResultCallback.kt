/*
 * Passes only the first template data record of a successful response to the given function;
 * errors are ignored.
 */
package app.api.tasks

import app.birthday.model.BirthdayCustomerTemplateData
import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class FirstResultCallback(
    private val callback: (BirthdayCustomerTemplateData) -> Unit,
) : ApiCallback<SuperResponse<List<BirthdayCustomerTemplateData>?>>() {
    override fun onSuccess(response: SuperResponse<List<BirthdayCustomerTemplateData>?>?) {
        // A null or empty list means the callback is never called, so the caller gets no signal.
        response?.response?.takeIf { it.isNotEmpty() }?.let {
            callback(it[0])
        }
    }

    override fun showErrorMessage(errorMessage: String) {}

    override fun validationError(validationErrorResponse: Map<*, *>) {}
}
