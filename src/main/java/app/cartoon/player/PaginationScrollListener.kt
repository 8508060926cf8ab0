package app.cartoon.player

import androidx.recyclerview.widget.LinearLayoutManager
import app.util.EndlessScrollListener2

class PaginationScrollListener constructor(
    layoutManager: LinearLayoutManager,
    private val fragment: TemplatePreviewDialog
) :
    EndlessScrollListener2(layoutManager, 4) {

    /**
     * Pages past fragment.pageIndex are ignored, so requests never run ahead of it.
     */
    override fun onLoadMore(current_page: Int) {
        if (current_page > fragment.pageIndex) return
        fragment.fetchFrames(current_page)
    }

}
