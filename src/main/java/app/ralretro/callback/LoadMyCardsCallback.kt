/*
 * Handles the reply to a request for the user's cards on NeevMyCardActivity. A non-null list hides
 * the Lottie loader and, if it has entries, replaces the adapter's cards by clearing them and
 * handing a copy to showCards. Validation errors and other failures both hide the loader and show
 * the same try-again snackbar on the root view.
 */
package app.ralretro.callback

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.neev.activity.NeevMyCardActivity
import com.alvovan.adbanao.neev.model.NeevMyCard
import com.airbnb.lottie.LottieAnimationView
import app.network.ApiCallback
import app.util.showSnackbar
import java.util.ArrayList

class LoadMyCardsCallback(private val activity: NeevMyCardActivity) : ApiCallback<SuperResponse<List<NeevMyCard>>>() {

    override fun onSuccess(result: SuperResponse<List<NeevMyCard>>?) {
        val response = result as SuperResponse<List<NeevMyCard>>?
        val info = response?.response as List<NeevMyCard>?

        if (info != null) {
            activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
            // ArrayList(info) copies the elements, so the activity gets a mutable list separate
            // from the response body.
            val cards = ArrayList(info)

            // An empty list still hides the loader but leaves any cards already shown untouched.
            if (cards.isNotEmpty()) {
                activity.adapter?.cards?.clear()
                activity.showCards(cards)
            }
        }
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
