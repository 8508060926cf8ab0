/*
 * Handles the reply to one industry's template-layout request. Every outcome hides the loader.
 * Success passes the list to updateIndustryDigiCards, an error message shows as a snackbar on
 * rootView, and a validation error does nothing more. industryId is kept but not read.
 */
package app.evritia.listeners

import android.view.View
import androidx.core.widget.NestedScrollView
import app.evritia.model.EvriTiaTemplate
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.evritia.activity.RedesignEvriTiaListActivity
import com.alvovan.adbanao.evritia.activity.updateIndustryDigiCards
import com.airbnb.lottie.LottieAnimationView

/** Adds one page of an industry's template layouts to the industry-wise section of the list. */
class TemplateListCallback(
    private val activity: RedesignEvriTiaListActivity,
    private val industryId: String
) : ApiCallback<List<EvriTiaTemplate>>() {
    override fun onSuccess(data: List<EvriTiaTemplate>?) {
        activity.findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
        // A null list returns after hiding the loader, leaving the section unchanged.
        activity.updateIndustryDigiCards(data ?: return)
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
        showSnackbar(activity.findViewById<NestedScrollView>(R.id.rootView), errorMessage)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
    }
}
