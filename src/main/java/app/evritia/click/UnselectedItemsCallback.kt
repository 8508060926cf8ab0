/*
 * Handles the single-page template response for the pager fragment. It hides the loader, flags
 * each item as not multi-page, and merges the items into the shared digiCards list. The list is
 * then shuffled and redrawn. Unlike the multi-page callback, it leaves selectedIndex unchanged.
 * Errors show the message in a snackbar on the root layout.
 */
package app.evritia.click

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.ApiCallback
import app.evritia.model.EvriTiaTemplate
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.evritia.fragment.EvriTiaPagerFragment
import com.airbnb.lottie.LottieAnimationView

class UnselectedItemsCallback(
    private val fragment: EvriTiaPagerFragment
) : ApiCallback<List<EvriTiaTemplate>>() {
    override fun onSuccess(unselectedItems: List<EvriTiaTemplate>?) {
        if (fragment.context == null) return
        try {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
            if (unselectedItems == null) return
            // The false flag separates these items from the multi-page ones once both sets share
            // digiCards.
            unselectedItems.forEach { it.isMultiPage = false }

            fragment.digiCards.addAll(unselectedItems)
            // Shuffling scatters these items among the cards already in the list, so the final
            // order does not depend on which reply comes first.
            fragment.digiCards.shuffle()
            fragment.refreshList()
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        // The view check is needed because requireView throws after the view has been destroyed.
        if (fragment.context == null || fragment.view == null) return
        fragment.requireView().findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
        val layout = fragment.requireView().findViewById<ConstraintLayout>(R.id.rootView)
        showSnackbar(layout, errorMessage)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        // Validation failures only hide the loader and show no message.
        if (fragment.context == null || fragment.view == null) return
        fragment.requireView().findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
    }
}
