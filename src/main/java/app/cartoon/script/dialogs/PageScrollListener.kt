/*
 * Loads a character page in the mouthset dialog only while the page is not past its currentPage:
 * with currentPage 2, page 3 is ignored.
 */
package app.cartoon.script.dialogs

import androidx.recyclerview.widget.GridLayoutManager
import app.util.ResettableEndlessScrollListener

class PageScrollListener(
    layoutManager: GridLayoutManager, private val fragment: MouthsetSelectDialog, visibleThreshold: Int
) : ResettableEndlessScrollListener(layoutManager, visibleThreshold) {
    override fun onLoadMore(page: Int) {
        if (page <= fragment.currentPage) fragment.loadCharacters(page)
    }
}
