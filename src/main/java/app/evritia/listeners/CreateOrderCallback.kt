/*
 * Reacts to the first order-setup response by building the order request and sending it.
 * activity.layoutMode decides between the multipage endpoint and the single-card endpoint. The
 * value returned here goes on to PaymentOrderCallback, which uses it as the checkout key.
 */
package app.evritia.listeners

import app.network.ApiCallback
import app.network.ApiClient
import app.util.getStringValue
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity
import com.alvovan.adbanao.model.SuperResponse
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import retrofit2.Call
import java.util.HashMap
import kotlin.math.roundToInt

class CreateOrderCallback(
    private val activity: EvriTiaBusinessDetailsActivity,
    private val task: Task<GetTokenResult>
) : ApiCallback<SuperResponse<String?>>() {
    override fun onSuccess(response: SuperResponse<String?>?) {
        val appId = response as SuperResponse<String?>?
        val amount = activity.evriTia?.price!!
        val params = HashMap<String, String?>()
        params.put("user_id", getStringValue("UserId"))
        params.put("business_card_id", activity.evriTia?.id)
        params.put("app_id", appId?.response)
        // The price is rounded to whole rupees and then scaled to paise, e.g. 49.4 becomes 49 and
        // is sent as 4900.
        params.put("amount", (amount.roundToInt() * 100).toString())
        params.put(
            "template_name",
            if (activity.layoutMode == "multipage") activity.evriTia?.layoutName else activity.evriTia?.name
        )
        if (activity.layoutMode == "multipage") {
            params.put("multipage_bizcard_id", activity.evriTia?.id)
        }
        val call: Call<SuperResponse<String?>>
        if (activity.layoutMode == "multipage") {
            // The ID token from the completed Firebase task is passed as the first argument of
            // either request.
            call = ApiClient.getApiService().getMultipageBizcardOrderId(task.result?.token!!, params)
        } else {
            call = ApiClient.getApiService().getOrderIdOfCard(task.result?.token!!, params)
        }
        call.enqueue(PaymentOrderCallback(activity, appId))
    }

    /**
     * Neither error hook changes the UI.
     */
    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
