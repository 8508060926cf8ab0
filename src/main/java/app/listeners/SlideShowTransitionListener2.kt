/*
 * When a transition is chosen, it schedules SetTransitionRunnable with the view and transition.
 * The runnable is posted through a Handler on the calling thread's looper and runs 600 ms later
 * rather than at once.
 */
package app.listeners

import android.os.Handler
import app.ui.dialog.TransitionFragment
import com.alvovan.adbanao.imagelibrary.view.SlideShowStickerView
import com.alvovan.adbanao.model.TransitionItem

class SlideShowTransitionListener2(
    private val view : SlideShowStickerView
) : TransitionFragment.OnTransitionSelectedListener {
    override fun onTransitionSelected(newtransition: TransitionItem) {
        Handler().postDelayed(SetTransitionRunnable(view,newtransition),600)
    }

}
