package app.ui.adapter

import android.view.View
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories

/**
 * Opens the video layout category of a Lottie row on the home feed.
 */
class LottieTitleClick(
    private val adapter: HomeAdapter,
    private val holder: HomeAdapter.SubcategoryHolder,
    private val category: LottieVideosLayoutCategories
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.openLottieCategory(holder.itemView.context, category)
    }
}
