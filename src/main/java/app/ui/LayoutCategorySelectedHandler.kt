/*
 * On layout category selection, resets paging to page 1, loads that category's videos, and records
 * its id string and layout name.
 */
package app.ui

import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories

class LayoutCategorySelectedHandler(private val host: CategoryFragment2) : (LottieVideosLayoutCategories) -> Unit {
    override fun invoke(category: LottieVideosLayoutCategories) {
        host.currentPage = 1
        host.loadVideos(1, category.id.toString())
        host.selectedCategoryId = category.id.toString()
        host.selectedLayoutName = category.layout_name
    }
}
