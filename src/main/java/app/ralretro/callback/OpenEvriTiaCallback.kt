/*
 * Opens the details screen for the card chosen on NeevMyCardActivity once that card has been
 * fetched. Success hides the Lottie loader, then builds the intent from the returned card plus the
 * card info, end date and id of activity.selectedCard and the from tag. It starts
 * NeevEvriTiaDetailsActivity and registers the activity as that screen's static purchase callback.
 * Both failure paths hide the loader and show the try-again snackbar.
 */
package app.ralretro.callback

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity
import com.alvovan.adbanao.neev.activity.NeevMyCardActivity
import com.alvovan.adbanao.neev.model.NeevEvriTia
import com.airbnb.lottie.LottieAnimationView
import app.network.ApiCallback
import app.util.showSnackbar

class OpenEvriTiaCallback(private val activity: NeevMyCardActivity, private val from: String) :
    ApiCallback<SuperResponse<NeevEvriTia>>() {

    override fun onSuccess(result: SuperResponse<NeevEvriTia>?) {
        val response = result as SuperResponse<NeevEvriTia>?
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE

        val evriTia = response?.response as NeevEvriTia?

        val intent = Intent(activity, NeevEvriTiaDetailsActivity::class.java)
        intent.putExtra("digi_card", (response?.response as NeevEvriTia?))
        // These three extras come from selectedCard as it stands now, not from the response, and
        // each is null when no card is selected.
        intent.putExtra(
            "DigitalBusinessCardDetails",
            activity.selectedCard?.cardInfo
        )
        intent.putExtra(
            "trial_plan_expiry",
            activity.selectedCard?.endDate
        )
        intent.putExtra(
            "created_card_id",
            activity.selectedCard?.id
        )
        intent.putExtra("from", from)

        activity.startActivity(intent)
        NeevEvriTiaDetailsActivity.cardPurchaseCallback = activity
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        showSnackbar(
            activity.findViewById<ConstraintLayout>(R.id.rootView),
            activity.getString(com.adbanao.R.string.try_again)
        )
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        showSnackbar(
            activity.findViewById<ConstraintLayout>(R.id.rootView),
            activity.getString(com.adbanao.R.string.try_again)
        )
    }
}
