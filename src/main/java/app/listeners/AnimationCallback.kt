/*
 * Connects the animation picker to EditActivity. Picking an animation stores it on the activity,
 * applies it, starts it and shows its frame. Removing it clears the stored choice, runs the
 * sticker cleanup on the UI thread and hides the play control.
 */
package app.listeners

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.AnimationListFragment
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.model.Animation

/**
 * Applies or clears the sticker animation chosen in AnimationListFragment.
 */
class AnimationCallback(private val activity: EditActivity) : AnimationListFragment.EffectSelectListener {

    override fun onAnimationSelected(anim: Animation) {
        activity.selectedAnimation = anim
        activity.applyAnimation(anim)
        // The animator set may be null, in which case nothing starts but the frame is still made
        // visible.
        activity.animatorSet?.start()
        val animationFrameLayout: FrameLayout = activity.findViewById(R.id.animationFrameLayout)
        animationFrameLayout.visibility = View.VISIBLE
    }

    override fun onRemoveAnimation() {
        activity.selectedAnimation = null
        // runOnUiThread runs the task at once when already on the main thread and otherwise posts
        // it.
        activity.runOnUiThread(ClearStickerAnimationsTask(true, activity))
        activity.findViewById<ImageView>(R.id.iv_play_animation).visibility = View.GONE
    }
}
