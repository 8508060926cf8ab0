/*
 * Handles the fetch of a user's saved business card and opens EvriTiaBusinessDetailsActivity with
 * it. On success the loader animation is hidden and the chosen template goes into the intent. The
 * card comes from the response, or from the brand profile stored as JSON under UserData when the
 * response holds none. Both error hooks hide the loader and show a try-again snackbar on rootView.
 */
package app.evritia.listeners

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.evritia.model.EvriTiaTemplate
import app.evritia.model.DigitalBusinessCardDetails
import app.network.ApiCallback
import app.util.getStringValue
import app.util.showSnackbar
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity
import com.alvovan.adbanao.evritia.activity.EvriTiaDetailsActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.internal.Primitives

class OpenBusinessDetailsCallback(
    private val activity: androidx.appcompat.app.AppCompatActivity,
    private val evriTia: EvriTiaTemplate?
) : ApiCallback<SuperResponse<DigitalBusinessCardDetails>>() {
    override fun onSuccess(response: SuperResponse<DigitalBusinessCardDetails>?) {
        val details = response as SuperResponse<DigitalBusinessCardDetails?>?
        activity.findViewById<LottieAnimationView>(R.id.lottieAnimLoader).setVisibility(View.GONE)
        val intent = Intent(activity, EvriTiaBusinessDetailsActivity::class.java)
        intent.putExtra("digi_card", evriTia)
        var digitalBusinessCardDetails: DigitalBusinessCardDetails? = null
        if (details!!.response != null) {
            digitalBusinessCardDetails = details.response
        } else {
            // Primitives.wrap returns a non-primitive class unchanged, so this is a checked cast
            // of the parsed UserData to UploadBrandDetailsModel, and it throws ClassCastException
            // if the parse yields another type.
            val brandDetails = Primitives.wrap(UploadBrandDetailsModel::class.java).cast(
                AppUtils.parseJsonValue(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
            )
            // The fallback card is built from the stored profile: the id is empty, the user id
            // comes from the UserId preference, mobile_number fills two fields, both doubles are
            // zero, and the caller's from extra is the last argument.
            digitalBusinessCardDetails = DigitalBusinessCardDetails(
                "",
                getStringValue("UserId"),
                null,
                brandDetails.address,
                brandDetails.logo,
                brandDetails.header_image,
                brandDetails.name,
                brandDetails.slogan,
                brandDetails.products_services,
                brandDetails.mobile_number,
                brandDetails.email_id,
                brandDetails.mobile_number,
                0.0,
                0.0,
                brandDetails.website,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                activity.intent.getStringExtra("from")
            )
        }
        // The id is cleared on both paths, so the next screen always receives a card with an empty
        // id.
        if (digitalBusinessCardDetails != null) {
            digitalBusinessCardDetails.id = ""
        }
        intent.putExtra("DigitalBusinessCardDetails", digitalBusinessCardDetails)
        // The from extra is forwarded unchanged, so the next screen sees the same origin as this
        // one.
        intent.putExtra("from", activity.intent.getStringExtra("from"))
        activity.startActivity(intent)
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.lottieAnimLoader).setVisibility(View.GONE)
        val rootView = activity.findViewById<View>(R.id.rootView)
        val tryAgain = activity.getString(com.adbanao.R.string.try_again)
        showSnackbar(rootView, tryAgain)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.lottieAnimLoader).setVisibility(View.GONE)
        val rootView = activity.findViewById<View>(R.id.rootView)
        val tryAgain = activity.getString(com.adbanao.R.string.try_again)
        showSnackbar(rootView, tryAgain)
    }
}
