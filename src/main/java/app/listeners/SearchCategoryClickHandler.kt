/*
 * Passes a clicked layout category item to SearchActivity.onLottieCategoryClicked, together with
 * the search screen it was created with.
 */
package app.listeners

import com.alvovan.adbanao.activities.SearchActivity
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories

class SearchCategoryClickHandler(private val activity: SearchActivity) :
    Function1<LottieVideosLayoutCategories, Unit> {
    override fun invoke(item: LottieVideosLayoutCategories) {
        SearchActivity.onLottieCategoryClicked(activity, item)
    }
}
