/*
 * Asks the fragment for another page when the scroll listener reports that more items are needed.
 */
package app.talnedor

import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ResettableEndlessScrollListener

class PageScrollListener(linearLayoutManager: LinearLayoutManager,private val fragment: RemoveBackgroundDialogFragment, firstPage: Int) : ResettableEndlessScrollListener(linearLayoutManager, firstPage) {
    override fun onLoadMore(page: Int) {
        // Requests for pages past fragment.nextPage are dropped.
        if (page <= fragment.nextPage) {
            fragment.fetchPage(page)
        }
    }
}
