/*
 * Middle step of the purchase flow. When the order call succeeds, it builds the purchase-lead
 * parameters from the fragment's current plan and pending GST fields. It sends them with the ID
 * token from tokenTask and hands the result, with this order response, to PurchaseCallback.
 * Failures do nothing.
 */
package app.pro.listeners2

import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.pro_upgrade.fragment.ProPlanDetails
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import app.network.ApiCallback
import app.network.ApiClient
import app.util.getStringValue

/** Saves the purchase lead once the order response arrives. */
class PaymentOrderCallback(
    private val fragment: ProPlanDetails,
    private val amount: Int,
    private val paymentMode: String,
    private val tokenTask: Task<GetTokenResult>,
) : ApiCallback<SuperResponse<String>>() {
    override fun onSuccess(data: SuperResponse<String>?) {
        val orderResponse = data as SuperResponse<String>?
        val updateOrderParam = HashMap<String, String?>()
        updateOrderParam.put("user_id", getStringValue("UserId"))
        // currentPlan, with its price and discountAmt, must be non-null here, or the !! operators
        // throw.
        updateOrderParam.put("plan_id", fragment.currentPlan!!.keyId)
        updateOrderParam.put("amount", amount.toString())
        updateOrderParam.put("payment_mode", paymentMode)
        updateOrderParam.put("coupons_name", null)
        // The difference price minus discountAmt is sent; for example 999 and 799 send 200.
        updateOrderParam.put("discount_amount",
            (fragment.currentPlan!!.price!! - fragment.currentPlan!!.discountAmt!!).toString())
        updateOrderParam.put("app_id", orderResponse?.response)
        if (fragment.currentPlan!!.keyId == "custom_plan") {
            // Only the custom plan sends a per-image price, computed as discountAmt divided by
            // credit, then times 100.
            val pricePerImage = (fragment.currentPlan!!.discountAmt!! / fragment.currentPlan!!.credit!! * 100)
            updateOrderParam.put("per_image_price", pricePerImage.toString())
        }
        updateOrderParam.put("gstin", fragment.pendingPlanKey) // GST fields from dialog (captured in onGstSaved)
        updateOrderParam.put("business_name", fragment.pendingPlanTitle)
        updateOrderParam.put("register_address", fragment.pendingPlanNote)
        // tokenTask must already have completed with a token, since its result is read directly.
        ApiClient.getApiService().saveImagePurchaseLead(
            tokenTask.result?.token!!,
            updateOrderParam
        ).enqueue(PurchaseCallback(fragment, paymentMode, orderResponse))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {}

    override fun showErrorMessage(errorMessage: String) {}
}
