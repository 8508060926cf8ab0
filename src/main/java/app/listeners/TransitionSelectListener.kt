/*
 * Stores a transition chosen in the picker on the slideshow activity and applies it through the
 * activity's controller.
 */
package app.listeners

import android.util.Log
import app.ui.dialog.TransitionFragment
import com.alvovan.adbanao.activities.UserSlideShowActivity
import com.alvovan.adbanao.model.TransitionItem

class TransitionSelectListener(
    val activity: UserSlideShowActivity
) : TransitionFragment.OnTransitionSelectedListener {
    override fun onTransitionSelected(newTransition: TransitionItem) {
        // The log names the previous transition, and !! throws if none has been set yet.
        Log.e(
            "adminSlideShow",
            "Transition select ${activity.transitionItem!!.transitionName}"
        )
        activity.transitionItem = newTransition
        activity.slideShowController.applyTransition(newTransition)
    }
}
