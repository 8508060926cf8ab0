/*
 * Pages ImageSliderViewActivity's list. When the scroll listener asks for a page, this checks it
 * against totalPage, advances currentPage and fetches that page with loadPosters or
 * refreshAuthAndLoad.
 */
package app.listeners

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ResettableEndlessScrollListener
import com.alvovan.adbanao.activities.ImageSliderViewActivity

internal class ImageSliderPagination(
    manager: LinearLayoutManager,
    private val activity: ImageSliderViewActivity,
    visibleThreshold: Int
) : ResettableEndlessScrollListener(manager, visibleThreshold) {

    override fun onLoadMore(current_page: Int) {
        Log.e(
            "ImageSliderViewActivity",
            "current_page " + activity.totalPage + " " + current_page + " " + activity.currentPage
        )
        if (current_page <= activity.totalPage && activity.currentPage <= activity.totalPage) {
            // currentPage is set one past the requested page. For example, loading page 3 leaves
            // currentPage at 4.
            activity.currentPage = current_page + 1
            // A missing "from" extra compares false, so it takes the refreshAuthAndLoad path.
            if (activity.intent.getStringExtra("from").equals("template")) {
                ImageSliderViewActivity.loadPosters(
                    activity,
                    current_page
                )
            } else {
                ImageSliderViewActivity.refreshAuthAndLoad(
                    activity,
                    current_page
                )
            }
        }
    }
}
