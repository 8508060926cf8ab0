/*
 * Handles the product order reply and opens Razorpay checkout. On a successful status it takes the
 * order id from the reply and uses the string held in the constructor's response as the Razorpay
 * key. It reads the user's stored profile for email and phone prefill. It builds checkout options
 * from the product title, a cleaned description, INR currency, the order id and the amount, and
 * stores the order id on the activity as extraLabel. A null or unsuccessful reply, and both error
 * callbacks, hide the loading animation, show the buy button again and display a retry snackbar.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.getStringValue
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ProductDetailsActivity
import com.alvovan.adbanao.model.ProductLeadResponse
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.airbnb.lottie.LottieAnimationView
import com.razorpay.Checkout
import org.json.JSONObject

class PaymentCallback2(
    private val activity: ProductDetailsActivity,
    private val amount: Int,
    private val response: SuperResponse<String>?
) : ApiCallback<SuperResponse<ProductLeadResponse>>() {
    override fun onSuccess(result: SuperResponse<ProductLeadResponse>?) {
        val body = result as SuperResponse<ProductLeadResponse>?
        if (body != null && body.isStatus) {
            val orderId = body.response!!.id
            // This reads the constructor field, not the order reply; a null field or null inner
            // value gives a null key.
            val razorKey = response?.response
            val co = Checkout()
            co.setKeyID(razorKey)
            // The profile is parsed from the UserData preference string; its email and mobile
            // number feed the prefill block below.
            val model: UploadBrandDetailsModel = com.google.gson.internal.Primitives.wrap(UploadBrandDetailsModel::class.java).cast(
                com.google.gson.Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
            )

            // Strip characters such as emoji that are not letters, marks, digits, punctuation or spaces
            val descriptionClean = activity.selectedProduct.shortDescription.replace(
                Regex("[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]"),
                ""
            )

            try {
                val options = JSONObject()
                options.put("name", activity.selectedProduct.title)
                // Descriptions longer than 100 characters are cut; a 130-character text keeps
                // characters 0 to 99, while one of 100 or fewer is kept whole.
                options.put(
                    "description",
                    if (descriptionClean.length > 100) descriptionClean.substring(
                        0,
                        100
                    ) else descriptionClean
                )
                options.put("currency", "INR")
                options.put("order_id", orderId)
                options.put("amount", amount)


                val preFill = JSONObject()
                preFill.put("email", model.email_id)
                preFill.put("contact", model.mobile_number)

                options.put("prefill", preFill)

                // The order id is set before open() so that it is already on the activity when
                // checkout reports back.
                activity.extraLabel = orderId

                co.open(activity, options)

            } catch (e: Exception) {
                // A failure while building options or opening checkout leaves the loader and
                // button as they were and only shows this snackbar.
                showSnackbar(
                    activity.findViewById<RelativeLayout>(R.id.rootView),
                    "Error in payment:"
                )
                e.printStackTrace()
            }
        } else {
            // The empty message is not used, because showErrorMessage always shows the try-again
            // string.
            showErrorMessage("")
        }

    }

    override fun showErrorMessage(errorMessage: String) {

        // Hiding the animation and showing the buy button again returns the screen to a state
        // where the purchase can be retried.
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        activity.findViewById<RelativeLayout>(R.id.buyNowButton).visibility = View.VISIBLE
        showSnackbar(
            activity.findViewById<RelativeLayout>(R.id.rootView),
            activity.getString(com.adbanao.R.string.try_again)
        )
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {

        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        activity.findViewById<RelativeLayout>(R.id.buyNowButton).visibility = View.VISIBLE
        showSnackbar(
            activity.findViewById<RelativeLayout>(R.id.rootView),
            activity.getString(com.adbanao.R.string.try_again)
        )
    }
}
