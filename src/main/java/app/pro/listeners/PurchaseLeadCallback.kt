/*
 * Turns a purchase-lead reply into the next payment step on the redesigned pro screen. A
 * successful reply either finishes at once when credit was withdrawn, or opens Razorpay Checkout
 * with the order or subscription the server created. A false status, an error message or a
 * validation error puts the buy button back and hides the purchase loader. The path that opens
 * checkout leaves the button and loader as they are.
 */
package app.pro.listeners

import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.network.ApiCallback
import app.util.getStringValue
import app.util.showSnackbar
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.PurchaseLeadResponse
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.pro_upgrade.activity.Redesign1ProActivity
import com.airbnb.lottie.LottieAnimationView
import com.razorpay.Checkout
import org.json.JSONObject

class PurchaseLeadCallback(private val activity: Redesign1ProActivity) : ApiCallback<SuperResponse<PurchaseLeadResponse>>() {
    override fun onSuccess(response: SuperResponse<PurchaseLeadResponse>?) {
        // A null reply or a missing payload ends the callback with no UI change.
        response ?: return
        val data = response.response as PurchaseLeadResponse? ?: return
        if (response.isStatus) {
            // When the cost was taken from existing credit, no checkout is needed, so the activity
            // is told the payment succeeded with the "free_payment" tag.
            if (data.creditWithdrawn) {
                activity.onPaymentSuccess("free_payment")
            } else {
                // orderId is read before subscriptionId is checked, so it must be non-null on this
                // path even when a subscription id is sent.
                val order_id = data.orderId!!
                val amount = data.sellingPrice
                val key = data.rzpAppId
                val subId = data.subscriptionId

                val checkout = Checkout()
                checkout.setKeyID(key)

                // The email and mobile number for the prefill come from the user details saved
                // under "UserData".
                val userData = AppUtils.parseJsonValue(
                    getStringValue("UserData"),
                    UploadBrandDetailsModel::class.java
                )
                val uploadBrandDetailsModel =
                    UploadBrandDetailsModel::class.java.cast(userData)


                try {
                    val options = JSONObject()
                    options.put("name", activity.selectedPlan?.planName)
                    val description: String = "" + activity.selectedPlan?.description
                    options.put("description", description)
                    // A subscription id puts checkout in subscription mode and leaves out
                    // currency, order id and amount. Without one, the one-time order fields are
                    // sent.
                    if (subId != null) {
                        options.put("subscription_id", subId)
                    } else {
                        options.put("currency", "INR")
                        options.put("order_id", order_id)
                        options.put("amount", amount)
                    }
                    val preFill = JSONObject()
                    preFill.put("email", uploadBrandDetailsModel.email_id)
                    preFill.put("contact", uploadBrandDetailsModel.mobile_number)
                    options.put("prefill", preFill)
                    // Any exception from building the options or opening checkout is caught below
                    // and shown as a snackbar on the screen root.
                    checkout.open(activity!!, options)
                } catch (e: Exception) {
                    val rootView =
                        activity!!.findViewById<ConstraintLayout>(R.id.relativeRedesignPro1)
                    rootView.showSnackbar("Error in payment:")
                    e.printStackTrace()
                }


            }
        } else {
            activity.findViewById<RelativeLayout>(R.id.buttonBuy).isVisible = true
            activity.findViewById<LottieAnimationView>(R.id.purchaseLoader).isVisible = false
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.buttonBuy).isVisible = true
        activity.findViewById<LottieAnimationView>(R.id.purchaseLoader).isVisible = false
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.buttonBuy).isVisible = true
        activity.findViewById<LottieAnimationView>(R.id.purchaseLoader).isVisible = false
    }
}
