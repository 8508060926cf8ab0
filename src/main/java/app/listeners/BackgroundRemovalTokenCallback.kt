/*
 * Runs when a server call returns a string payload, then buys a background-removal credit plan. It
 * builds the request from the stored user id, the activity's selected plan id and that payload as
 * app_id. It sends the request with the Firebase ID token from tokenTask, and the purchase reply
 * goes to PaymentCallback.
 */
package app.listeners

import app.network.ApiCallback
import app.network.ApiClient
import app.util.getStringValue
import com.alvovan.adbanao.activities.BackgroundRemovalActivity
import com.alvovan.adbanao.model.SuperResponse
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult

class BackgroundRemovalTokenCallback(
    private val activity: BackgroundRemovalActivity,
    private val tokenTask: Task<GetTokenResult>
) : ApiCallback<SuperResponse<String>>() {

    override fun onSuccess(bodyValue: SuperResponse<String>?) {
        val value = bodyValue as SuperResponse<String>?
        val requestParams = hashMapOf(
            "user_id" to getStringValue("UserId"),
            "plan_id" to activity.selectedCreditPlan!!.id.toString(),
            "app_id" to value?.response as String?
        )
        val result = tokenTask.result
        // tokenTask must already have completed, because its result is read without waiting; a
        // missing token throws here.
        ApiClient.getApiService().purchaseBgRemovePlan(result?.token!!, requestParams).enqueue(
            PaymentCallback(activity, value)
        )
    }

    override fun showErrorMessage(errorMessage: String) {}
    override fun validationError(validationErrorResponse: Map<*, *>) {}
}
