/*
 * Final step of the purchase flow, after the purchase lead is saved. For Razorpay payments it
 * builds checkout options from the current plan and the stored user data, then opens Razorpay
 * Checkout on the fragment's activity. Other payment modes do nothing on success. Validation
 * errors and error messages bring back the purchase button and hide the loader.
 */
package app.pro.listeners2

import android.util.Log
import android.widget.RelativeLayout
import android.widget.TextView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.pro_upgrade.fragment.ProPlanDetails
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.razorpay.Checkout
import app.network.ApiCallback
import app.util.getStringValue
import app.util.showSnackbar
import android.view.View
import org.json.JSONObject

/** Handles the order response and opens the Razorpay checkout. */
class PurchaseCallback(
    private val fragment: ProPlanDetails,
    private val paymentMode: String,
    private val response: SuperResponse<String>?,
) : ApiCallback<SuperResponse<String>>() {
    override fun onSuccess(data: SuperResponse<String>?) {
        val orderResponse = data as SuperResponse<String>?
        if (paymentMode == "razor_pay") {
            // The order ID comes from this response, while the checkout key ID comes from the
            // earlier order response given to the constructor.
            val orderId = orderResponse?.response!!
            // Razorpay takes the amount in paise, so a price of 499 becomes 49900.
            val payableAmount = fragment.currentPlan?.price!! * 100
            val freshKeyId = response?.response
            val co = Checkout().apply { setKeyID(freshKeyId) }
            // UserData must hold JSON for UploadBrandDetailsModel; its email and mobile number
            // prefill the checkout form.
            val brandDetails: UploadBrandDetailsModel =
                Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
            Log.e("ProPlanActivity", "start purchase flow")

            try {
                val options = JSONObject().apply {
                    put("name", fragment.currentPlan?.planName)
                    put("description", fragment.currentPlan?.description.toString())
                    put("currency", "INR")
                    put("order_id", orderId)
                    put("amount", payableAmount)
                    val prefill = JSONObject().apply {
                        put("email", brandDetails.email_id)
                        put("contact", brandDetails.mobile_number)
                    }
                    put("prefill", prefill)
                }
                co.open(fragment.activity, options)
            } catch (e: Exception) {
                // Any failure while building the options or opening checkout shows a snackbar on
                // rootView.
                fragment.requireView().findViewById<RelativeLayout>(R.id.rootView)
                    .showSnackbar("Error in payment:")
                e.printStackTrace()
            }
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        // Shows the purchase button again and hides the loader, so the purchase can be started
        // again.
        fragment.requireView().findViewById<TextView>(R.id.buttonPurchasePlan).visibility = View.VISIBLE
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }

    override fun showErrorMessage(errorMessage: String) {
        fragment.requireView().findViewById<TextView>(R.id.buttonPurchasePlan).visibility = View.VISIBLE
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }
}
