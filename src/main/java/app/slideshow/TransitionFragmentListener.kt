/*
 * Stores the transition picked in the transition dialog on the fragment, so later rebuilds reuse
 * it.
 */
package app.slideshow

import android.util.Log
import app.ui.dialog.TransitionFragment
import com.alvovan.adbanao.model.TransitionItem

internal class TransitionFragmentListener(private val fragment: TemplateSlideShowFragment) :
    TransitionFragment.OnTransitionSelectedListener {
    override fun onTransitionSelected(transitionItem: TransitionItem) {
        Log.e("adminSlideShow", "Transition select " + transitionItem.transitionName)
        // Applies the transition at once only when slides exist. With no images, it is just stored
        // for the first build.
        if (!fragment.previewImages.isEmpty()) {
            fragment.slideShowController.applyTransition(transitionItem)
        }
        fragment.selectedTransition = transitionItem
    }
}
