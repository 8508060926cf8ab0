/*
 * Handles the multi-page template response for the pager fragment. It hides the loader, flags each
 * item as multi-page, adds the item count to selectedIndex, and merges the items into the
 * fragment's shared digiCards list. That list is then shuffled and redrawn. Errors hide the loader
 * and show the message in a snackbar. Validation errors only hide the loader.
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

class SelectedItemsCallback(
    private val fragment: EvriTiaPagerFragment
) : ApiCallback<List<EvriTiaTemplate>>() {
    override fun onSuccess(selectedItems: List<EvriTiaTemplate>?) {
        // A detached fragment has no context, so the response is ignored.
        if (fragment.context == null) return
        try {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
            if (selectedItems == null) return
            selectedItems.forEach { it.isMultiPage = true }

            // The count builds up from the reset in IndustrySelectedHandler: starting at 0, a
            // reply with 3 items leaves 3.
            fragment.selectedIndex += selectedItems.size
            fragment.digiCards.addAll(selectedItems)
            // Shuffling mixes these items with any already in digiCards, including single-page
            // ones, so the order changes after each reply.
            fragment.digiCards.shuffle()
            fragment.refreshList()
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        // Both checks are needed because requireView throws when the view has been destroyed.
        if (fragment.context == null || fragment.view == null) return
        fragment.requireView().findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
        val layout = fragment.requireView().findViewById<ConstraintLayout>(R.id.rootView)
        showSnackbar(layout, errorMessage)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.context == null || fragment.view == null) return
        fragment.requireView().findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
    }
}
