package app.ui

import android.view.View
import app.video.task.AnimationProvider
import com.adbanao.R

/**
 * Resets the animation strip: it hides the default card, rebuilds the list, refreshes the adapter,
 * and then tells the listener the animation was removed.
 */
class DefaultAnimationAction(
    private val f: AnimationListFragment
) : () -> Unit {
    override fun invoke() {
        f.requireView().findViewById<androidx.cardview.widget.CardView>(R.id.cvDefaultAnimation)
            .visibility = View.GONE
        f.animations = AnimationProvider.buildAnimationList()
        f.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycleView)
            .adapter?.notifyDataSetChanged()
        f.listener?.onRemoveAnimation()
    }
}
