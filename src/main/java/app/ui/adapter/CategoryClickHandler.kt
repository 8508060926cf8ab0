/*
 * Adapts HomeItemListener to a plain (LottieVideosLayoutCategories) -> Unit function, so the
 * listener can be handed to code that takes lambdas; it keeps no state.
 */
package app.ui.adapter

import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories

/** Forwards the clicked LottieVideosLayoutCategories to HomeItemListener.onLottieCategoryClick. */
class CategoryClickHandler (
    val listener: HomeContentAdapter.HomeItemListener
) : Function1<LottieVideosLayoutCategories, Unit> {

    override fun invoke(categories: LottieVideosLayoutCategories) {
        listener.onLottieCategoryClick(categories)
    }
}
