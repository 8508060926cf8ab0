/*
 * Function object for a Lottie-video item tap. When invoked with the tapped video and its
 * position, it forwards them to HomeAdapter's callback together with the category model captured
 * at construction.
 */
package app.ui.adapter

import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories

internal class LottieVideoBindAction(
    private val owner: HomeAdapter,
    private val subcategoryHolder: HomeAdapter.SubcategoryHolder,
    private val model: LottieVideosLayoutCategories
) : (LottieVideoModel, Int) -> Unit {
    /**
     * pageType, lastPage and lottieItems are read from the holder at tap time, so they reflect
     * whatever pages have loaded by then.
     */
    override fun invoke(lottieVideo: LottieVideoModel, position: Int) {
        owner.callback.onLottieClick(
            lottieVideo, position, subcategoryHolder.pageType,
            subcategoryHolder.lastPage, model, subcategoryHolder.lottieItems
        )
    }
}
