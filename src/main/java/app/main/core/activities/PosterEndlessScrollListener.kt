package app.main.core.activities

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util.ResettableEndlessScrollListener
import com.alvovan.adbanao.activities.CategoryPosterListActivity

/**
 * Loads the next page of the category's posters as the grid nears its end. The threshold is the
 * column count in rows (columnCount * spanCount items).
 */
class PosterEndlessScrollListener(
    private val activity: CategoryPosterListActivity,
    layoutManager: StaggeredGridLayoutManager,
    columnCount: Int
) : ResettableEndlessScrollListener(layoutManager, columnCount) {
    override fun onLoadMore(page: Int) {
        activity.currentPage = page
        activity.loadPosters(page)
    }
}
