/*
 * Handles an animation pick from the list. It shows the default-animation card, rebuilds the
 * host's animation list and redraws the whole RecyclerView, then passes the chosen animation to
 * the host's listener if one is set.
 */
package app.ui

import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.video.task.AnimationProvider
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.Animation

class AnimationSelectedAction(
    private val host: AnimationListFragment,
) : Function1<Animation, Unit> {

    override fun invoke(animation: Animation) {
        with(host) {
            requireView().findViewById<CardView>(R.id.cvDefaultAnimation).visibility = View.VISIBLE

            animations = AnimationProvider.buildAnimationList()
            requireView().findViewById<RecyclerView>(R.id.recycleView).adapter?.notifyDataSetChanged()

            listener?.onAnimationSelected(animation)
        }
    }
}
