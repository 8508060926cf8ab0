/*
 * Runnable that moves the host StoryViewActivity's pager to the next story, or finishes the
 * activity after the last one. It always clears the fragment's isAdvancePending flag first.
 */
package app.ui

import androidx.viewpager.widget.ViewPager
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.StoryViewActivity

class StoryAutoAdvance(private val owner: StoryFragment) : Runnable {
    override fun run() {
        owner.isAdvancePending = false
        if (owner.activity != null) {
            val activity = owner.activity as StoryViewActivity
            // The prefix increment stores the new position before the check, so at position 2 of 3
            // pages it becomes 3, which is not below 3, and the activity finishes.
            val nextPosition = ++activity.currentPosition
            // Move to the next story, or close the viewer after the last one
            if (nextPosition < activity.pagerAdapter.count) {
                activity.findViewById<ViewPager>(R.id.viewpager).setCurrentItem(activity.currentPosition, true)
            } else {
                activity.finish()
            }
        }
    }
}
