package app.listeners

import android.animation.Animator
import android.widget.ImageView
import com.alvovan.adbanao.activities.EditActivity
import com.adbanao.R

class PlayAnimationListener(private val activity: EditActivity) : Animator.AnimatorListener{
    override fun onAnimationStart(animation: Animator) {

    }

    /**
     * Restores the play icon when the animation ends; the id comes from com.alvovan.adbanao.R, the
     * drawable from com.adbanao.R.
     */
    override fun onAnimationEnd(animation: Animator) {
        activity.findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_play_animation)
            .setImageResource(R.drawable.ic_play)
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
