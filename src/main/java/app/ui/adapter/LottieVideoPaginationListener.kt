/*
 * Ties scroll-driven paging of one category's lottie videos to CategoryAdapter2, using the
 * holder's lastPage as the limit.
 */
package app.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ResettableEndlessScrollListener
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories

/** Pagination listener — fires loadLottiePage with the category ID string while pages remain. */
class LottieVideoPaginationListener (
    manager: LinearLayoutManager,
    val presenter: CategoryAdapter2,
    val pageInfo: CategoryAdapter2.CategoryViewHolder,
    val categories: LottieVideosLayoutCategories,
    visibleThreshold: Int
) : ResettableEndlessScrollListener(manager, visibleThreshold) {

    override fun onLoadMore(newPage: Int) {
        val categoryId: String = categories.id.toString()
        // Pages past the last one are ignored: with lastPage 3, page 4 triggers no load.
        if (newPage <= pageInfo.lastPage) {
            presenter.loadLottiePage(pageInfo, categoryId, newPage)
        }
    }
}
