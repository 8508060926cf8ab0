/*
 * Connects endless scrolling to paged loading of one Lottie video category: when the base listener
 * asks for another page, it forwards the category id and page number to
 * HomeAdapter.loadLottieCategory, but only while the page does not pass pageState.lastPage, so
 * requests stop at the final page.
 */
package app.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ResettableEndlessScrollListener
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories

class LottieVideoScrollListener(layoutManager: LinearLayoutManager,
                                private val videosFragment: HomeAdapter,
                                private val pageState: HomeAdapter.SubcategoryHolder,
                                private val categories: LottieVideosLayoutCategories,
                                firstVisibleItemPagingIndex :Int)
    : ResettableEndlessScrollListener(layoutManager,firstVisibleItemPagingIndex) {
    override fun onLoadMore(page: Int) {
        val categoryId = categories.id.toString()
        if (page <= pageState.lastPage) {
            videosFragment.loadLottieCategory(pageState, categoryId, page)
        }
    }
}
