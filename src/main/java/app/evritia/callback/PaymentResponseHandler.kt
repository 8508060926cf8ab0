/*
 * Starts a Razorpay checkout once the server's order response arrives. onSuccess needs a
 * successful status and a response map holding both razorPayId and orderId. razorPayId becomes the
 * checkout key, and the selected card's price times 100 becomes the amount in the currency's
 * smallest unit. The email and mobile number from the stored "UserData" fill the prefill, and the
 * checkout then opens over the fragment's activity. Both error callbacks only hide the loader
 * view.
 */
package app.evritia.callback

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment
import com.google.gson.Gson
import com.razorpay.Checkout
import org.json.JSONObject
import app.network.ApiCallback
import app.util.getStringValue
import app.util.showSnackbar
import kotlin.math.roundToInt

class PaymentResponseHandler(
    val fragment: NeevEvriTiaFragment
) : ApiCallback<SuperResponse<Map<*, *>>>() {

    override fun onSuccess(result: SuperResponse<Map<*, *>>?) {
        val data = result as SuperResponse<Map<*, *>>?
        if (data == null || !data.isStatus) return

        val data1 = data.response as Map<*, *>?
        if (data1 == null || !data1.containsKey("razorPayId")) return
        val data2 = data.response as Map<*, *>?
        if (data2 == null || !data2.containsKey("orderId")) return

        val responseMap = data.response as Map<*, *>?
        val orderId = (responseMap?.get("orderId") as String?).toString()
        // For example, a price of 499.5 rounds to 500, giving 50000. A missing selectedCard or
        // price throws here, outside the try below.
        val amount = fragment.selectedCard?.price?.roundToInt()!! * 100
        val responseMap2 = data.response as Map<*, *>?
        val razorPayId = (responseMap2?.get("razorPayId") as String?).toString()

        Log.e("BackgroundRemove", "amount $amount")
        val checkout = Checkout()
        checkout.setKeyID(razorPayId)
        val userData = getStringValue("UserData")
        // This parse also runs outside the try, so a failure here is not caught by the snackbar
        // handler.
        val brandDetails: UploadBrandDetailsModel = Gson().fromJson(userData, UploadBrandDetailsModel::class.java)

        try {
            val options = JSONObject().apply {
                put("name", fragment.selectedCard?.name)
                put("description", "Digital Business card purchase")
                put("currency", "INR")
                put("order_id", orderId)
                put("amount", amount)

                val prefill = JSONObject().apply {
                    put("email", brandDetails.email_id)
                    put("contact", brandDetails.mobile_number)
                }
                put("prefill", prefill)

                // The notes mark the purchase type and set save_card to true.
                val notes = JSONObject().apply {
                    put("purchase_type", "dbc")
                    put("save_card", true)
                }
                put("notes", notes)
            }
            Log.d("rezor_pay", "json: $options")
            checkout.open(fragment.activity, options)
        } catch (e: Exception) {
            // A failure while building the options or opening checkout shows a snackbar on
            // rootView and prints the trace.
            fragment.requireView().findViewById<LinearLayout>(R.id.rootView)
                .showSnackbar("Error in payment:")
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        // Unlike the other handlers, this one does not check for a context first.
        fragment.requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
    }

    override fun validationError(data: Map<*, *>) {
        fragment.requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
    }
}
