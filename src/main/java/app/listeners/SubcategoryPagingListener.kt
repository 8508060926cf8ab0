/*
 * Paging listener for the subcategory grid: it loads the next template page only while
 * current_page is at most activity.lastPage, so with lastPage 3 a request for page 4 does nothing.
 */
package app.listeners

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util.ResettableEndlessScrollListener
import com.alvovan.adbanao.activities.SubcategoryListActivity

class SubcategoryPagingListener(
    layoutManager: StaggeredGridLayoutManager,
    private val activity: SubcategoryListActivity,
    threshold: Int
) : ResettableEndlessScrollListener(layoutManager, threshold) {
    override fun onLoadMore(current_page: Int) {
        if (current_page <= activity.lastPage) {
            activity.loadTemplatePage(current_page)
        }
    }

}
