/*
 * Glide target that receives a story's background bitmap at its original size and updates the
 * story fragment's views when the load finishes or is cleared. Both paths hide the progress
 * animation, show the swipe tooltip and resume the stories progress bar, so playback continues
 * whether or not an image arrives. The two paths differ only in what fills the background.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.alvovan.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import jp.shts.android.storiesprogressview.StoriesProgressView

class BackgroundImageTarget(private val fragment: StoryFragment)
    : CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

    override fun onLoadCleared(placeholder: Drawable?) {
        // Skipped once the fragment has no context or view, so a late callback after detach does nothing.
        if (fragment.context != null && fragment.view != null) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.progressBar).visibility = View.GONE
            fragment.showSwipeTooltip()
            fragment.requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView).resume();
            val bg = fragment.requireView().findViewById<ImageView>(R.id.backgroundImageView)
            // On clear, the image view is emptied and hidden, and the layout behind it gets a
            // plain color instead.
            bg.background = null
            bg.visibility = View.GONE
            val rel = fragment.requireView().findViewById<RelativeLayout>(R.id.main_rel)
            rel.setBackgroundColor(ContextCompat.getColor(fragment.context!!, com.adbanao.R.color.red))
        }
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        if (fragment.context != null && fragment.view != null) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.progressBar).visibility = View.GONE
            fragment.showSwipeTooltip()
            fragment.requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView).resume();
            // The bitmap is wrapped with the fragment's resources so the drawable uses the screen
            // density. It is then set as the view's background, not its image.
            val drawable =
                BitmapDrawable(fragment.resources, resource)
            fragment.requireView().findViewById<ImageView>(R.id.backgroundImageView).visibility = View.VISIBLE
            fragment.requireView().findViewById<ImageView>(R.id.backgroundImageView).background = drawable
        }
    }
}
