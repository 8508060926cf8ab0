package app.ui.adapter

import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories

/** Forwards a lottie video click to the presenter's callback, together with
 * loadType/lastPage/lottieItems from the holder and the category. */
class LottieVideoClickHandler (
    val presenter: CategoryAdapter2,
    val categoryHolder: CategoryAdapter2.CategoryViewHolder,
    val categories: LottieVideosLayoutCategories
) : Function2<LottieVideoModel, Int, Unit> {
    /**
     * loadType, lastPage and lottieItems are read from the holder at click time, so they reflect
     * the latest loaded page.
     */
    override fun invoke(model: LottieVideoModel, position: Int) {
        presenter.callback.onLottieClick(
            model,
            position,
            categoryHolder.loadType,
            categoryHolder.lastPage,
            categories,
            categoryHolder.lottieItems
        )
    }
}
