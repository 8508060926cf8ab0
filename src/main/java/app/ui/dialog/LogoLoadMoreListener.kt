/*
 * Pages logo samples as the staggered grid scrolls. It calls loadTemplates with the fragment's
 * current category, but only while the requested page is at most the fragment's totalPages.
 */
package app.ui.dialog

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util.ResettableEndlessScrollListener

class LogoLoadMoreListener(layoutManager: StaggeredGridLayoutManager, private val fragment: LogoSampleFragment,spanCount: Int) : ResettableEndlessScrollListener(layoutManager,spanCount) {
    override fun onLoadMore(page: Int) {
        if (page <= fragment.totalPages) {
            loadTemplates(fragment,page,fragment.categoryId)
        }
    }
}
