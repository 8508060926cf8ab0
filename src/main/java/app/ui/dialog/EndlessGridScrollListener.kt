/*
 * Passes the grid layout manager and threshold through to the resettable endless-scroll base
 * class.
 */
package app.ui.dialog

import androidx.recyclerview.widget.GridLayoutManager
import app.util.ResettableEndlessScrollListener

class EndlessGridScrollListener(linearLayoutManager: GridLayoutManager, threshold: Int) :
    ResettableEndlessScrollListener(linearLayoutManager, threshold) {

    public override fun onLoadMore(current_page: Int) {

    }
}
