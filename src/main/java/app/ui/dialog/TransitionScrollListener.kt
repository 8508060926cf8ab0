package app.ui.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import app.util.EndlessScrollListener2

class TransitionScrollListener(layoutManager: LinearLayoutManager, visibleThreshold: Int) :
    EndlessScrollListener2(layoutManager, visibleThreshold) {
    /**
     * Empty, so reaching the end of the list loads nothing more.
     */
    override fun onLoadMore(currentPage: Int) {}
}
