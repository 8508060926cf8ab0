/*
 * Pages text themes as the grid scrolls. It calls the fragment's loadTexts for each requested page
 * up to totalPages and ignores pages beyond it.
 */
package app.ui.dialog

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util.ResettableEndlessScrollListener

class TextLoadMoreListener(layoutManager: StaggeredGridLayoutManager,private val fragment: TextThemeFragment, spanCount: Int): ResettableEndlessScrollListener(layoutManager,spanCount) {
    override fun onLoadMore(page: Int) {
        if (page <= fragment.totalPages) {
            fragment.loadTexts(page)
        }
    }
}
