package app.ui.adapter

import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories

/**
 * A tapped video of a Lottie row: hands it, with the row's page state and list, to the screen.
 */
class LottieCardListener(
    private val adapter: HomeAdapter,
    private val holder: HomeAdapter.SubcategoryHolder,
    private val category: LottieVideosLayoutCategories
) : (LottieVideoModel, Int) -> Unit {
    override fun invoke(model: LottieVideoModel, position: Int) {
        adapter.callback.onLottieClick(model, position, holder.pageType, category.id, category, holder.lottieItems)
    }
}
