/*
 * Endless-scroll listener for the transition list whose empty onLoadMore means no further pages
 * load.
 */
package app.ui.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ResettableEndlessScrollListener

class TransitionScrollListener(layoutManager: LinearLayoutManager, visibleThreshold: Int) :
    ResettableEndlessScrollListener(layoutManager, visibleThreshold) {
    override fun onLoadMore(currentPage: Int) {}
}
