/*
 * Handles the order-id response by opening Razorpay Checkout for the card's price, keyed with the
 * value held in superResponse from the earlier response. Checkout opens only when currentFormStep
 * is non-zero and an order id is present. After every success, whether or not checkout opened,
 * currentFormStep is incremented. The error hooks only hide loaderView.
 */
package app.evritia.listeners

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import app.network.ApiCallback
import app.util.getStringValue
import app.util.showSnackbar
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.razorpay.Checkout
import org.json.JSONObject
import kotlin.math.roundToInt

class PaymentOrderCallback(
    private val activity: EvriTiaBusinessDetailsActivity,
    private val superResponse: SuperResponse<String?>?
) : ApiCallback<SuperResponse<String?>>() {
    override fun onSuccess(response: SuperResponse<String?>?) {
        val orderDetails = response as SuperResponse<String?>?
        if (activity.currentFormStep != 0) {
            if (orderDetails?.response != null) {
                val order_id = orderDetails.response!!
                // This uses the same rounding as the order request, so the two amounts match, e.g.
                // a price of 199.6 rounds to 200 and becomes 20000.
                val amount = activity.evriTia?.price?.roundToInt()!! * 100
                val public_key = superResponse?.response
                Log.e("BackgroundRemove", "amount " + amount)
                activity.pendingText = order_id
                val co = Checkout()
                co.setKeyID(public_key)
                // The profile parsed from the UserData preference supplies the email and phone
                // number that checkout prefills.
                val brandDetails = AppUtils.castChecked(
                    UploadBrandDetailsModel::class.java,
                    AppUtils.parseJsonValue(getStringValue("UserData"), UploadBrandDetailsModel::class.java),
                    "gson.fromJson(userData, \u2026DetailsModel::class.java)"
                ) as UploadBrandDetailsModel
                // JSONObject.put and opening checkout can throw. Any exception shows an error
                // snackbar on rootView and leaves the loader as it is.
                try {
                    val options = JSONObject()
                    options.put("name", activity.evriTia?.name)
                    options.put("description", "Digital Business card purchase")
                    options.put("currency", "INR")
                    options.put("order_id", order_id)
                    // The amount is in the smallest INR unit, matching the value sent when the
                    // order was created.
                    options.put("amount", amount)
                    val prefill = JSONObject()
                    prefill.put("email", brandDetails.email_id)
                    prefill.put("contact", brandDetails.mobile_number)

                    options.put("prefill", prefill)
                    val notes = JSONObject()
                    notes.put("save_card", true)
                    options.put("notes", notes)
                    Log.d("rezor_pay", "json: $options")
                    co.open(activity, options)
                } catch (e: Exception) {
                    val rootView = activity.findViewById<LinearLayout>(R.id.rootView)
                    showSnackbar(rootView, "Error in payment:")
                    e.printStackTrace()
                }
            }
        }
        // This runs even when checkout is skipped, so a success while currentFormStep is 0 only
        // advances the step.
        activity.currentFormStep++
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<View>(R.id.loaderView).setVisibility(View.GONE)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<View>(R.id.loaderView).setVisibility(View.GONE)
    }
}
