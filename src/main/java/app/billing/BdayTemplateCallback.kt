/*
 * Completes a waiting deferred with the birthday template: a non-empty list reply stores its first
 * entry in BirthdayRepo.cachedTemplate, any other reply completes with the current cache, and
 * either error path completes with null.
 */
package app.billing

import app.birthday.model.BirthdayCustomerTemplateData
import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse
import kotlinx.coroutines.CompletableDeferred

class BdayTemplateCallback(private val result: CompletableDeferred<BirthdayCustomerTemplateData?>) : ApiCallback<Any?>() {
    override fun onSuccess(response: Any?) {
        val r = response as SuperResponse<List<BirthdayCustomerTemplateData>>?
        val list = r?.response
        if (list != null) {
            if (list.isEmpty()) {
                // The later complete call is then ignored, since a deferred keeps only its first
                // value.
                result.complete(BirthdayRepo.cachedTemplate)
            } else {
                BirthdayRepo.cachedTemplate = list[0]
            }
        }
        result.complete(BirthdayRepo.cachedTemplate)
    }
    override fun showErrorMessage(errorMessage: String) { result.complete(null) }
    override fun validationError(validationErrorResponse: Map<*, *>) { result.complete(null) }
}
