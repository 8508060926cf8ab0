/*
 * When the fragment is still attached, hides the swipe hint and adds the item id to the
 * "watched_learn_video" string set. It then moves LearnDetailsActivity's ViewPager2 to the next
 * page without animation, or finishes the activity after the last page.
 */
package app.learn.detail

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.util.getStringSet
import app.util.saveStringSet
import com.alvovan.adbanao.R
import com.alvovan.adbanao.learn.LearnDetailsActivity
import com.airbnb.lottie.LottieAnimationView

class StoryCompleteRunnable(private val fragment: LearnImageFragment) : Runnable {
    override fun run() {
        if (fragment.activity != null) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.swipeLottie).visibility = View.GONE
            val set = getStringSet("watched_learn_video")
            set.add(fragment.learnModel!!.id.toString())
            saveStringSet("watched_learn_video", set)
            val activity = fragment.activity as LearnDetailsActivity
            activity.currentPage = activity.currentPage + 1
            // For example, with 3 fragments, moving on from page 2 gives 3, which is not < 3, so
            // the activity closes.
            if (activity.currentPage < activity.fragments.size) {
                activity.findViewById<ViewPager2>(R.id.viewpager)
                    .setCurrentItem(activity.currentPage, false)
            } else {
                activity.finish()
            }
        }
    }
}
