package app.ui

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util.ResettableEndlessScrollListener

class LogoPaginationListener(
    layoutManager: StaggeredGridLayoutManager,
    private val fragment: LogoFragment,
    spanCount: Int
): ResettableEndlessScrollListener(layoutManager, spanCount) {
    /**
     * Pages above fragment.maxPage are ignored. With maxPage at its initial 1, nothing after page
     * 1 loads.
     */
    override fun onLoadMore(currentPage: Int) {
        // check current page is smaller or equal to max page
        if (currentPage <= fragment.maxPage)
        // load next page
            fragment.loadTemplates(currentPage, fragment.selectedId)
    }

}
