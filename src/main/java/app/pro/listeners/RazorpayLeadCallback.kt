/*
 * Second step of the old pro screen's Razorpay flow: it takes the lead reply and opens checkout.
 * The constructor's response is the earlier reply, and its payload is used as the Razorpay key.
 * The reply passed to onSuccess carries the order id. Nothing happens unless paymentMode is
 * "razor_pay". Errors and validation errors show the subscription block again and hide the loader.
 */
package app.pro.listeners

import android.util.Log
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import app.network.ApiCallback
import app.util.getStringValue
import app.util.showSnackbar
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.pro_upgrade.activity.OldProVersionActivity
import com.airbnb.lottie.LottieAnimationView
import com.razorpay.Checkout
import org.json.JSONObject

class RazorpayLeadCallback(
    private val activity: OldProVersionActivity,
    private val response: SuperResponse<String>?,
    private val paymentMode: String
) : ApiCallback<SuperResponse<String>>() {

    override fun onSuccess(response: SuperResponse<String>?) {
        // Log the lead response
        Log.e("razorPay", "razorpay savepurchase lead ${response?.response} ${this.response?.response}")

        // Only execute payment-open flow when payment mode equals razor_pay
        if (paymentMode == "razor_pay") {
            // The lead reply's payload is taken as the Razorpay order id.
            val orderId =
                (response as SuperResponse<*>).response as String

            // amount is price * 100
            val amount: Int = activity.selectedPlan?.price!! * 100

            // this.response is the constructor argument, not the onSuccess parameter, and its
            // payload serves as the checkout key.
            val key = this.response?.response

            // Initialize Razorpay Checkout
            val checkout = Checkout()
            checkout.setKeyID(key)

            // Parse the stored user data into UploadBrandDetailsModel
            val userData = AppUtils.castChecked(
                UploadBrandDetailsModel::class.java,
                AppUtils.parseJsonValue(getStringValue("UserData"), UploadBrandDetailsModel::class.java),
                "gson.fromJson(userData, \u2026DetailsModel::class.java)"
            ) as UploadBrandDetailsModel

            // Building the options or opening checkout may throw. The catch shows a snackbar on
            // rootView and leaves the loader and subscription block unchanged.
            try {
                val options = JSONObject()
                options.put("name", activity.selectedPlan?.planName)
                options.put("description", "${activity.selectedPlan?.description}")
                options.put("currency", "INR")
                options.put("order_id", orderId)
                // Amount is in the smallest currency unit, so a plan price of 499 is sent as 49900
                // paise.
                options.put("amount", amount)

                // prefill block
                val preFill = JSONObject()
                // Prefill uses the email and mobile number from the user details saved under
                // "UserData".
                preFill.put("email", userData.email_id)
                preFill.put("contact", userData.mobile_number)
                options.put("prefill", preFill)

                // open the checkout UI
                checkout.open(activity, options)
            } catch (e: Exception) {
                // show snackbar and print the stack trace
                activity.findViewById<RelativeLayout>(R.id.rootView)
                    .showSnackbar("Error in payment:")
                e.printStackTrace()
            }
        }
    }

    /**
     * Both failure callbacks restore the same state: subscription block visible and loader hidden.
     */
    override fun showErrorMessage(errorMessage: String) {
        // Restore the buy button and hide the loader
        activity.findViewById<RelativeLayout>(R.id.rl_buySubscription).isVisible = true
        activity.findViewById<LottieAnimationView>(R.id.loader).isVisible = false
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        // Restore the buy button and hide the loader
        activity.findViewById<RelativeLayout>(R.id.rl_buySubscription).isVisible = true
        activity.findViewById<LottieAnimationView>(R.id.loader).isVisible = false
    }
}
