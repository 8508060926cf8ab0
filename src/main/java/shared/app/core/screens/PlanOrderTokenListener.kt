/*
 * Chains two backend calls off one Firebase ID token, which is sent with both. The first reply
 * becomes the Razorpay key and the lead's app_id, and the second reply is the order id given to
 * checkout. The plan reference and amount are read once, in the constructor. The failure paths
 * here all end in restore: a failed task, a null token, a null plan, an error or validation error
 * from either call, a null order id, or an exception while opening checkout.
 */
package shared.app.core.screens

import android.app.Activity
import android.view.View
import app.network.ApiCallback
import app.network.ApiClient
import app.util.getStringValue
import app.util.showSnackbar
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.NewProVersionActivity
import com.alvovan.adbanao.activities.SmallPlanActivity
import com.alvovan.adbanao.model.PricingPlan
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import com.razorpay.Checkout
import org.json.JSONObject

/**
 * Orders a plan once the ID token is ready, as the old pro page does (SavePurchaseCallback,
 * RazorpayLeadCallback): the Razorpay key is fetched, the purchase lead saved, and Razorpay
 * checkout opened with the lead's order id; the payment result goes to the activity's
 * PaymentResultListener. The plan and amount (in paise) are taken when the buy button is tapped.
 * A failed request brings the buy button back and hides the loader.
 */
class PlanOrderTokenListener private constructor(
    private val activity: Activity,
    private val name: String,
    private val plan: PricingPlan?,
    private val amountInPaise: Int
) : OnCompleteListener<GetTokenResult> {

    /**
     * On the small plan page, name is the caller's string and the amount is the paise the activity
     * already holds.
     */
    constructor(activity: SmallPlanActivity, plan: String) :
            this(activity, plan, activity.selectedPlan, activity.amountInPaise)

    /**
     * On the new pro page, the amount is discountAmt in rupees times 100, so 499 gives 49900. With
     * no selected plan, the name becomes the text "null" and onComplete only restores.
     */
    constructor(activity: NewProVersionActivity) : this(
        activity, activity.selectedPlan?.planName.toString(), activity.selectedPlan,
        (activity.selectedPlan?.discountAmt ?: 0) * 100
    )

    override fun onComplete(task: Task<GetTokenResult>) {
        // A failed task counts the same as a missing token: no request is made.
        val token = if (task.isSuccessful) task.result?.token else null
        if (token == null || plan == null) {
            restore()
            return
        }
        // Both callbacks extend OrderCallback, so an error at either step brings the buy button
        // back.
        ApiClient.getApiService().getRazorpayAppId(token).enqueue(object : OrderCallback() {
            override fun onSuccess(data: SuperResponse<String>?) {
                val key = data?.response
                val params = HashMap<String, String?>()
                params["user_id"] = getStringValue("UserId")
                params["plan_id"] = plan.keyId
                params["amount"] = amountInPaise.toString()
                params["payment_mode"] = "razor_pay"
                params["coupons_name"] = null
                // With a price of 999 and a discountAmt of 499 this gives 500. A missing
                // discountAmt falls back to price, giving 0, and a missing price counts as 0.
                params["discount_amount"] = ((plan.price ?: 0) - (plan.discountAmt ?: plan.price ?: 0)).toString()
                params["app_id"] = key
                // Custom plans also send the per-image price, e.g. 500 / 100 * 100 = 500.
                val credit = plan.credit
                if (plan.keyId == "custom_plan" && credit != null && credit != 0) {
                    // Integer division truncates: 49900 paise for 3 credits gives 499 / 3 = 166,
                    // which is sent as 16600.
                    params["per_image_price"] = ((amountInPaise / 100 / credit) * 100).toString()
                }
                ApiClient.getApiService().saveImagePurchaseLead(token, params).enqueue(object : OrderCallback() {
                    override fun onSuccess(data: SuperResponse<String>?) {
                        val orderId = data?.response
                        // Without an order id, checkout cannot open, so the page is restored.
                        if (orderId == null) {
                            restore()
                            return
                        }
                        openCheckout(key, orderId)
                    }
                })
            }
        })
    }

    private fun openCheckout(key: String?, orderId: String) {
        val checkout = Checkout()
        checkout.setKeyID(key)
        try {
            val options = JSONObject()
            options.put("name", name)
            options.put("description", "${plan?.description}")
            options.put("currency", "INR")
            options.put("order_id", orderId)
            options.put("amount", amountInPaise)
            // If the parse yields null or another type, the cast throws and the catch below
            // handles it.
            val userData = AppUtils.parseJsonValue(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
                    as UploadBrandDetailsModel
            val preFill = JSONObject()
            preFill.put("email", userData.email_id)
            preFill.put("contact", userData.mobile_number)
            options.put("prefill", preFill)
            checkout.open(activity, options)
        } catch (e: Exception) {
            activity.findViewById<View>(R.id.rootView).showSnackbar("Error in payment:")
            restore()
            e.printStackTrace()
        }
    }

    /**
     * Needs both views in the activity's layout.
     */
    private fun restore() {
        activity.findViewById<View>(R.id.rl_buySubscription).visibility = View.VISIBLE
        activity.findViewById<View>(R.id.loader).visibility = View.GONE
    }

    /**
     * It is an inner class so its overrides can call the outer restore; each subclass supplies
     * only onSuccess.
     */
    private abstract inner class OrderCallback : ApiCallback<SuperResponse<String>>() {
        override fun showErrorMessage(errorMessage: String) = restore()

        override fun validationError(validationErrorResponse: Map<*, *>) = restore()
    }
}
