/*
 * Drives paged video loading for CategoryFragment2 on a staggered grid. On each scroll it also
 * posts a scroll-state update to the grid, but only once more than six videos are loaded.
 */
package app.ui

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util.ResettableEndlessScrollListener
import com.alvovan.adbanao.R

class EndlessVideoScrollListener internal constructor(
    private val fragment: CategoryFragment2,
    gridLayoutManager: StaggeredGridLayoutManager,
    visibleThreshold: Int
) : ResettableEndlessScrollListener(gridLayoutManager, visibleThreshold) {

    override fun onLoadMore(page: Int) {

        // Only pages up to startPage trigger a load. For example, with startPage 3, page 3 loads
        // and page 4 does nothing.
        if (page <= fragment.startPage) {
            Log.e(
                "VideoLayoutFragment",
                "Page no " + fragment.currentPage + " " + fragment.startPage + " " + page
            )
            // The page is recorded on the fragment before loading, so loadVideos and later checks
            // see the new page number.
            fragment.currentPage = page
            fragment.loadVideos(page, fragment.selectedCategoryId)

        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // With six or fewer videos, no runnable is posted. The seventh video turns the
        // scroll-state updates on.
        if (fragment.videos.size > 6) {
            // Posting queues the runnable on the view's message queue, so it runs after the
            // current scroll callback and receives this scroll's dy.
            fragment.requireView().findViewById<RecyclerView>(R.id.recyclerVideoLayouts).post(
                ScrollStateRunnable(
                    fragment, dy
                )
            )

        }
    }
}
