/*
 * Asks the fragment's personalAdapter to load its next page whenever the base listener (built with
 * the layout manager and 3) calls onLoadMore; nothing happens while the adapter is null.
 */
package app.evritia.callback

import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ResettableEndlessScrollListener
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment

class CardListScrollListener(
    manager: LinearLayoutManager,
    val fragment: NeevEvriTiaFragment
) : ResettableEndlessScrollListener(manager, 3) {
    override fun onLoadMore(currentPage: Int) {
        fragment.personalAdapter?.loadNextPage()
    }
}
