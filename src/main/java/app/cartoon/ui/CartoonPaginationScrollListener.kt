/*
 * The endless-scroll base on the staggered grid calls onLoadMore with the next page number, which
 * is stored in activity.currentPage.
 */
package app.cartoon.ui

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util.ResettableEndlessScrollListener
import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity

class CartoonPaginationScrollListener(
    layoutManager: StaggeredGridLayoutManager,
    private val activity: CartoonSubcategoryListActivity,
    visibleThreshold: Int
) :
    ResettableEndlessScrollListener(layoutManager, visibleThreshold) {
    override fun onLoadMore(current_page: Int) {
        // For example, with a pageNumber of 3, page 3 is accepted and page 4 is ignored.
        if (current_page <= activity.pageNumber) {
            activity.currentPage = current_page
        }
    }
}
