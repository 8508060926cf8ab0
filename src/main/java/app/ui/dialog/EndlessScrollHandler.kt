package app.ui.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ResettableEndlessScrollListener

class EndlessScrollHandler(layoutManager: LinearLayoutManager, private val dialog: TemplatePreviewDialog)
    : ResettableEndlessScrollListener(layoutManager, 4) {

    override fun onLoadMore(currentPage: Int) {
        // Loads more only while the page number is within columnCount.
        if (currentPage <= dialog.columnCount) {
            dialog.refreshTokenIfOnline(currentPage)
        }
    }
}
