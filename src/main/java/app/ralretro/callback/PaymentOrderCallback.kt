/*
 * Takes the server's payment order reply and opens Razorpay Checkout for the card purchase,
 * filling the order from the saved user profile and the template price. Checkout opens only when
 * the form is past step 0 and the reply is successful and carries both razorPayId and orderId.
 * Separately, on step 2 of a multi_page template the form step is advanced whether or not checkout
 * opened. Error callbacks only hide the loader.
 */
package app.ralretro.callback

import kotlin.math.roundToInt

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity
import com.google.gson.Gson
import com.razorpay.Checkout
import app.network.ApiCallback
import app.util.getStringValue
import app.util.showSnackbar
import org.json.JSONObject

class PaymentOrderCallback(val activity: NeevEvriTiaDetailsActivity) : ApiCallback<SuperResponse<Map<String, String>>>(){
    override fun onSuccess(data: SuperResponse<Map<String, String>>?) {
        val response = data as SuperResponse<Map<String, String>>?
        if (activity.formStep != 0 && response != null && response.isStatus && response.response != null && (response.response as Map<String, String>?)?.containsKey("razorPayId") == true && (response.response as Map<String, String>?)?.containsKey(
                "orderId"
            ) == true
        ) {
            // The reply's orderId becomes both the Checkout order_id and the activity's cardType.
            val cardType = (response.response as Map<String, String>?)?.get("orderId").toString()
            // The price is rounded to whole rupees and then converted to paise, so 499.6 becomes
            // 500 and then 50000; a null template or price throws here through !!.
            val amount = activity.evriTiaTemplate?.price?.let { it.roundToInt() }!! * 100
            val stringRazorPayId = (response.response as Map<String, String>?)?.get("razorPayId").toString()
            Log.e("NeevEvriTia", "amount $amount")
            activity.cardType = cardType

            val checkout = Checkout()
            // The Razorpay key id comes from the server reply, not from the app.
            checkout.setKeyID(stringRazorPayId)
            val gson = Gson()
            val userData = getStringValue("UserData")
            val cardDetails: UploadBrandDetailsModel = gson.fromJson(userData, UploadBrandDetailsModel::class.java)
            try {
                val options = JSONObject()
                options.put("name", cardDetails.name)
                options.put("description", "Digital Business card purchase")
                options.put("currency", "INR")
                options.put("order_id", cardType)
                options.put("amount", amount) //pass amount in currency subunits

                val prefill = JSONObject()
                prefill.put("email", cardDetails.email_id)
                prefill.put("contact", cardDetails.mobile_number)
                options.put("prefill", prefill)
                val notes = JSONObject()
                notes.put("save_card", true)
                notes.put("purchase_type", "dbc")
                options.put("notes", notes)
                Log.d("rezor_pay", "json: $options")
                // Opens the payment UI, and no payment result is handled in this class.
                checkout.open(activity, options)
            } catch (e: Exception) {
                showSnackbar(activity.findViewById<LinearLayout>(R.id.rootView), "Error in payment:" )
                e.printStackTrace()
            }
        }
        // This runs after the checkout block regardless of its outcome, moving a multi_page
        // template from step 2 to 3.
        if (activity.formStep == 2 && activity.evriTiaTemplate?.cardsType == "multi_page") {
            activity.formStep++
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<View>(R.id.loaderView).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<View>(R.id.loaderView).visibility = View.GONE
    }
}
