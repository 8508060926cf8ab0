package app.evritia.listeners

import androidx.recyclerview.widget.GridLayoutManager
import app.util.ResettableEndlessScrollListener
import com.alvovan.adbanao.evritia.activity.AllEvriTiaActivity

/** Loads the next page of the list of all cards; isMultipage 0 loads both card kinds. */
class AllEvriTiaPaginationListener(
    layoutManager: GridLayoutManager,
    private val activity: AllEvriTiaActivity,
    threshold: Int
) : ResettableEndlessScrollListener(layoutManager, threshold) {
    override fun onLoadMore(currentPage: Int) {
        activity.pageNumber = currentPage
        if (activity.isMultipage == 0) {
            activity.loadDigiCards(1)
            activity.loadDigiCards(2)
        } else {
            activity.loadDigiCards(activity.isMultipage)
        }
    }
}
