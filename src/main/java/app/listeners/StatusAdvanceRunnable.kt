/*
 * Moves status playback past the current item. It hides the swipe animation and adds the item's id
 * to the "watched_status_video" string set in storage. It then advances the host
 * StatusDetailsActivity's pager or finishes it after the last page. Nothing happens if the
 * fragment is detached when the runnable fires.
 */
package app.listeners

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.util.getStringSet
import app.util.saveStringSet
import com.alvovan.adbanao.R
import com.alvovan.adbanao.status.StatusDetailsActivity
import com.airbnb.lottie.LottieAnimationView

class StatusAdvanceRunnable(private val fragment: StatusImageFragment) : Runnable {
    override fun run() {
        if (fragment.activity != null) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.swipeLottie).visibility = View.GONE
            val watchedIdsStatus = getStringSet("watched_status_video")
            // statusList must be non-null here, or the !! throws.
            watchedIdsStatus.add(fragment.statusList!!.itemId.toString())
            saveStringSet("watched_status_video", watchedIdsStatus)
            val statusDetailsActivity = fragment.activity as StatusDetailsActivity
            // The counter is raised before the bounds check: with 3 entries and currentPage 2 it
            // becomes 3, which is not below 3, so the activity finishes.
            statusDetailsActivity.currentPage++
            if (statusDetailsActivity.currentPage < statusDetailsActivity.pageEntries.size) {
                statusDetailsActivity.findViewById<ViewPager2>(R.id.viewpager)
                    .setCurrentItem(statusDetailsActivity.currentPage, false)
            } else {
                statusDetailsActivity.finish()
            }
        }
    }

}
