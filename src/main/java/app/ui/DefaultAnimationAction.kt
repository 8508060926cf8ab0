/*
 * Runs when the adapter reports the default-animation choice. It hides the default card, reloads
 * the animation list from AnimationProvider, refreshes the list's adapter and tells the fragment's
 * listener, if one is set, to remove the animation.
 */
package app.ui

import android.view.View
import app.video.task.AnimationProvider
import com.adbanao.R

class DefaultAnimationAction(
    private val fragment: AnimationListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.requireView().findViewById<androidx.cardview.widget.CardView>(R.id.cvDefaultAnimation)
            .visibility = View.GONE
        fragment.animations = AnimationProvider.buildAnimationList()
        fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycleView)
            .adapter?.notifyDataSetChanged()
        fragment.listener?.onRemoveAnimation()
    }
}
