package app.evritia.listeners

import android.view.View
import androidx.core.widget.NestedScrollView
import app.evritia.model.EvriTiaTemplate
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.evritia.activity.RedesignEvriTiaListActivity
import com.alvovan.adbanao.evritia.activity.setupMultipleDigiCards
import com.airbnb.lottie.LottieAnimationView

/**
 * Adds one page of multi-page digi cards of an industry ("common" or the user's sub-industry) to
 * the redesigned list. A non-empty page moves currentPage on, so the next scroll asks for the
 * page after it.
 */
class EvriTiaListCallback(
    private val activity: RedesignEvriTiaListActivity,
    private val industryId: String
) : ApiCallback<List<EvriTiaTemplate>>() {
    override fun onSuccess(data: List<EvriTiaTemplate>?) {
        activity.findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
        val cards = data ?: return
        if (cards.isNotEmpty()) activity.currentPage++
        activity.currentIndustry = industryId
        activity.multipleDigiCards.addAll(cards)
        activity.setupMultipleDigiCards()
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
        showSnackbar(activity.findViewById<NestedScrollView>(R.id.rootView), errorMessage)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
    }
}
