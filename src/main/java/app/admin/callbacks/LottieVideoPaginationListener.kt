/*
 * Asks the video activity for the next page when the list scrolls near its end. Requests stop once
 * the page passes activity.startPage.
 */
package app.admin.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ResettableEndlessScrollListener
import com.alvovan.adbanao.admin.activities.AdminLottieVideoAnimationActivity

class LottieVideoPaginationListener(manager: LinearLayoutManager,
                                    private val activity: AdminLottieVideoAnimationActivity,
                                    l: Int
) :
    ResettableEndlessScrollListener(manager, l) {

    override fun onLoadMore(current_page: Int) {
        // With startPage 3, pages 1 to 3 are fetched and page 4 triggers nothing.
        if (current_page <= activity.startPage)
            activity.fetchVideos(current_page, activity.currentPage)
    }

}
