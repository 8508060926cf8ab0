/*
 * Opens a Razorpay checkout once the server returns an order id. The order id comes from this
 * callback's reply, the key id from the response given at construction, and the amount from the
 * selected credit plan. The user's stored profile is parsed from JSON with Gson and fills the
 * prefilled email and contact. Server errors and validation failures only hide the payment loader.
 */
package app.listeners

import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.ApiCallback
import app.util.getStringValue
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.BackgroundRemovalActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.gson.Gson
import com.razorpay.Checkout
import org.json.JSONObject

class PaymentCallback(private val activity: BackgroundRemovalActivity, private val response: SuperResponse<String>?) : ApiCallback<SuperResponse<String?>>() {
    override fun onSuccess(data: SuperResponse<String?>?) {
        val response = data
        // The !! throws if the reply or its body is null; the value becomes order_id below.
        val amount = response?.response!!
        // Razorpay takes amounts in the smallest currency unit, so a plan price of 199 becomes
        // 19900 paise.
        val amountInPaise = activity.selectedCreditPlan?.price!! * 100
        val razorpayKey = this.response?.response
        Log.e("BackgroundRemove","amount $amountInPaise")
        val checkout = Checkout()
        checkout.setKeyID(razorpayKey)

        val userDataJson = getStringValue("UserData")
        val userData: UploadBrandDetailsModel = Gson().fromJson(userDataJson, UploadBrandDetailsModel::class.java)
        try {
            val options = JSONObject()
            options.put("name", "${activity.selectedCreditPlan?.credit} Credits")
            options.put("description", "Background Remove Credit Plans")
            options.put("currency", "INR")
            options.put("order_id", amount)
            options.put("amount", amountInPaise)

            val retryObj = JSONObject()
            retryObj.put("email", userData.email_id)
            retryObj.put("contact", userData.mobile_number)
            options.put("prefill", retryObj)

            checkout.open(activity, options)

        } catch (e: Exception) {
            // This covers only exceptions thrown while building the options or opening checkout;
            // the payment loader stays as it was.
            showSnackbar(activity.findViewById<ConstraintLayout>(R.id.constraint_bg_removal),"Error in payment:")
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<View>(R.id.loader_payment).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<View>(R.id.loader_payment).visibility = View.GONE
    }
}
