/*
 * Endless-scroll listener for the Common list that asks the fragment's commonAdapter for its next
 * page; it does nothing while that adapter is null.
 */
package app.evritia.callback

import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ResettableEndlessScrollListener
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment

class CommonPaginationListener(
    manager: LinearLayoutManager?,
    val fragment: NeevEvriTiaFragment
) : ResettableEndlessScrollListener(manager, 3) {
    override fun onLoadMore(currentPage: Int) {
        fragment.commonAdapter?.loadNextPage()
    }
}
