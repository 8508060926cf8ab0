/*
 * Endless-scroll listener for the user's own cards that only increments pageNumber on the
 * fragment's MyCardAdapter; it fetches nothing itself and does nothing while myAdapter is null.
 */
package app.evritia.callback

import androidx.recyclerview.widget.LinearLayoutManager
import app.evritia.adapter2.MyCardAdapter
import app.util.ResettableEndlessScrollListener
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment

class PageCountPaginationListener(
    manager: LinearLayoutManager?,
    val activity: NeevEvriTiaFragment
) : ResettableEndlessScrollListener(manager, 2) {
    override fun onLoadMore(currentPage: Int) {
        val adapter: MyCardAdapter = this.activity.myAdapter ?: return
        adapter.pageNumber++
    }
}
