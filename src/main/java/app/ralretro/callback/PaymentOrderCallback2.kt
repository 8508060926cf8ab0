/*
 * Starts a Razorpay checkout for the card selected on NeevMyCardActivity once the server has
 * created an order. Only a response with status true whose map holds both razorPayId and orderId
 * goes on, and anything else is dropped without a message. The key and order id from the response,
 * an amount taken from the selected card's price, and the email and phone from the cached UserData
 * JSON go into the options passed to Checkout.open. Failures while building or opening the
 * checkout show a snackbar, and the two error overrides only hide the loader.
 */
package app.ralretro.callback

import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.neev.activity.NeevMyCardActivity
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.razorpay.Checkout
import app.network.ApiCallback
import app.util.getStringValue
import app.util.showSnackbar
import org.json.JSONObject
import kotlin.math.roundToInt

class PaymentOrderCallback2(val activity: NeevMyCardActivity) : ApiCallback<SuperResponse<Map<String, String>>>() {
    override fun onSuccess(result: SuperResponse<Map<String, String>>?) {
        val response: SuperResponse<Map<String, String>>? = result as SuperResponse<Map<String, String>>?

        if ((response?.isStatus == true) && ((response.response as Map<*, *>?)?.containsKey("razorPayId")
                ?: false) && ((response.response as Map<*, *>?)?.containsKey("orderId")
                ?: false)
        ) {
            // If the key maps to null, toString() turns it into the text "null", and that becomes
            // the order id.
            val orderId = ((response.response as Map<*, *>?)?.get("orderId") as String?).toString()

            // The price is rounded to whole rupees first and then scaled to paise, so 499.6
            // becomes 500 and then 50000. The !! throws when there is no selected card or price,
            // and this line sits outside the try below.
            val amount = (activity.selectedCard?.price?.roundToInt()!! * 100)
            val razorPayId =
                ((response.response as Map<*, *>?)?.get("razorPayId") as String?).toString()

            Log.e("BackgroundRemove", "amount $amount")

            val checkout = Checkout()
            // The checkout key comes from the server response, not from the app.
            checkout.setKeyID(razorPayId)

            val userData: String? = getStringValue("UserData")
            // The cached user profile supplies only the prefill email and contact here.
            val model: UploadBrandDetailsModel =
                Gson().fromJson(userData, UploadBrandDetailsModel::class.java)

            try {
                val options = JSONObject()
                options.put("description", "Digital Business card purchase")
                options.put("currency", "INR")
                options.put("order_id", orderId)
                options.put("amount", amount) //pass amount in currency subunits

                val preFill = JSONObject()
                preFill.put("email", model.email_id)
                preFill.put("contact", model.mobile_number)

                options.put("prefill", preFill)

                val notes = JSONObject()

                notes.put("purchase_type", "dbc")
                notes.put("save_card", true)

                options.put("notes", notes)

                Log.d("rezor_pay", "json: " + options.toString())

                // Any exception from the JSON puts or from opening the checkout lands in the catch
                // below.
                checkout.open(activity, options)

            } catch (e: Exception) {
                showSnackbar(
                    activity.findViewById<ConstraintLayout>(R.id.rootView), "Error in payment:"
                )
                e.printStackTrace()
            }
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE

    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }
}
