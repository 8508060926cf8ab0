package app.ui.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import app.util.EndlessScrollListener2

class EndlessScrollHandler(layoutManager: LinearLayoutManager, private val dialog: TemplatePreviewDialog)
    : EndlessScrollListener2(layoutManager, 4) {

    override fun onLoadMore(currentPage: Int) {
        // Loads more only while the page number is within columnCount.
        if (currentPage <= dialog.columnCount) {
            dialog.refreshTokenIfOnline(currentPage)
        }
    }
}
