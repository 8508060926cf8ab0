package app.evritia.listeners

import android.view.View
import app.evritia.model.EvriTiaTemplate
import app.network.ApiCallback
import app.util.showSnackbar
import com.airbnb.lottie.LottieAnimationView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.evritia.activity.AllEvriTiaActivity
import android.widget.RelativeLayout

/**
 * Adds one page of cards to the list of all cards. Request code 2 is website layouts (multi-page
 * cards, paged by pageOffset); any other code is business card templates (paged by pageIndex).
 */
class AllEvriTiaListCallback(
    private val activity: AllEvriTiaActivity,
    private val requestCode: Int
) : ApiCallback<List<EvriTiaTemplate>>() {
    override fun onSuccess(result: List<EvriTiaTemplate>?) {
        activity.findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
        val cards = result ?: return
        cards.forEach { it.isMultiPage = requestCode == 2 }
        if (requestCode == 2) activity.pageOffset += cards.size else activity.pageIndex += cards.size
        activity.digiCards.addAll(cards)
        AllEvriTiaActivity.setupRecyclerView(activity)
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
        showSnackbar(activity.findViewById<RelativeLayout>(R.id.rootView), errorMessage)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
    }
}
