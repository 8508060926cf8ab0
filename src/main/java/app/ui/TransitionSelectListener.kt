/*
 * Stores the transition the user picked on the slideshow fragment, then hands the same item to the
 * fragment's presenter to apply.
 */
package app.ui

import app.ui.dialog.TransitionFragment
import com.alvovan.adbanao.model.TransitionItem

class TransitionSelectListener(private val fragment: CreateImageSlideShowFragment) :
    TransitionFragment.OnTransitionSelectedListener {
    override fun onTransitionSelected(newtransition: TransitionItem) {
        fragment.transitionItem = newtransition
        fragment.presenter.applyTransition(newtransition)
    }

}
