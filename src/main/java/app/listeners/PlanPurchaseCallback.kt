/*
 * After a first API call succeeds, builds a lead map from the stored user id, the plan id, the
 * amount and the response value as app_id. It sends the map with saveProductLead and hands the
 * reply to PaymentCallback2. The token task's result is read directly, so a null token throws at
 * the !! before the request is sent. Validation and error callbacks do nothing.
 */
package app.listeners

import app.network.ApiCallback
import app.network.ApiClient
import app.util.getStringValue
import com.alvovan.adbanao.activities.ProductDetailsActivity
import com.alvovan.adbanao.model.SuperResponse
import com.google.android.gms.tasks.Task
import java.util.HashMap

class PlanPurchaseCallback(
    private val planId: String,
    private val amount: Int,
    private val tokenTask: Task<com.google.firebase.auth.GetTokenResult>,
    private val activity: ProductDetailsActivity
) : ApiCallback<SuperResponse<String>>() {

    override fun onSuccess(value: SuperResponse<String>?) {
        val response = value as SuperResponse<String>?
        val map = HashMap<String, String?>()
        map["user_id"] = getStringValue("UserId")
        map["plan_id"] = planId
        // The amount is sent as its decimal string, so 499 becomes "499".
        map["amount"] = amount.toString()
        // A null response leaves app_id null, but the request is still sent.
        map["app_id"] = response?.response as String?
        ApiClient.getApiService().saveProductLead(tokenTask.result?.token!!, map).enqueue(PaymentCallback2(activity, amount, response))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }

    override fun showErrorMessage(errorMessage: String) {
    }
}
