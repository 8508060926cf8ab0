/*
 * Forwards a tapped transition to the fragment's listener, and does nothing while no listener is
 * set.
 */
package app.ui.dialog

import com.alvovan.adbanao.model.TransitionItem

class TransitionClickLambda(private val fragment: TransitionFragment) :
    Function1<TransitionItem, Unit> {
    override fun invoke(selectedItem: TransitionItem) {
        fragment.listener?.onTransitionSelected(selectedItem)
    }
}
