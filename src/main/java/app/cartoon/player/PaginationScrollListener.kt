/*
 * Asks TemplatePreviewDialog to fetch the next page of frames as its list scrolls, via
 * ResettableEndlessScrollListener with 4 passed to it. Pages numbered above fragment.pageIndex are
 * ignored.
 */
package app.cartoon.player

import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ResettableEndlessScrollListener

class PaginationScrollListener constructor(
    layoutManager: LinearLayoutManager,
    private val fragment: TemplatePreviewDialog
) :
    ResettableEndlessScrollListener(layoutManager, 4) {

    override fun onLoadMore(current_page: Int) {
        if (current_page > fragment.pageIndex) return
        fragment.fetchFrames(current_page)
    }

}
