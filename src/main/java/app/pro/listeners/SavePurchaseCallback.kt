/*
 * First step of the old pro screen's Razorpay flow. The reply's payload is the app id, which is
 * sent back as a purchase lead along with the selected plan, the amount and the payment mode. The
 * lead reply goes to a RazorpayLeadCallback, which keeps this reply to use as its key. Errors and
 * validation errors do nothing here.
 */
package app.pro.listeners

import app.network.ApiClient
import app.network.ApiCallback
import app.util.getStringValue
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.pro_upgrade.activity.OldProVersionActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import java.util.HashMap

class SavePurchaseCallback(
    private val activity: OldProVersionActivity,
    private val amount: Int,
    private val paymentMode: String,
    private val tokenTask: Task<GetTokenResult>
) : ApiCallback<SuperResponse<String>>() {

    /**
     * A plan must be selected, and tokenTask must already be complete, because its result is read
     * directly when the lead is sent.
     */
    override fun onSuccess(response: SuperResponse<String>?) {
        // Build params map
        val params = HashMap<String, String?>().apply {
            put("user_id", getStringValue("UserId"))
            put("plan_id", activity.selectedPlan!!.keyId)
            put("amount", amount.toString())
            put("payment_mode", paymentMode)
            put("coupons_name", null)
            // discount_amount is the price minus the discounted amount, for example price 999 with
            // discountAmt 699 sends "300".
            put(
                "discount_amount",
                ((activity.selectedPlan?.price)!! - activity.selectedPlan?.discountAmt!!).toString()
            )
            // This payload is the app id, and the same reply is handed on to RazorpayLeadCallback.
            put("app_id", response?.response as String?)

            // custom plans also send the per-image price
            if (activity.selectedPlan?.keyId == "custom_plan") {
                put(
                    "per_image_price",
                    ((activity.selectedPlan?.discountAmt!! / activity.selectedPlan?.credit!!) * 100).toString()
                )
            }
        }

        // Send the purchase lead with the ID token from tokenTask
        ApiClient.getApiService().saveImagePurchaseLead(
            tokenTask.result?.token!!,
            params
        ).enqueue(RazorpayLeadCallback(activity, response as SuperResponse<String>?, paymentMode))
    }

    override fun showErrorMessage(errorMessage: String) {
        // No-op
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        // No-op
    }
}
