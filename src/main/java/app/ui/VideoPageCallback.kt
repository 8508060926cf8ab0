/*
 * Applies one page of a paginated video listing to CategoryFragment2. A success hides the loading
 * animation, sets the next page, resets the list on page 1, appends usable videos in shuffled
 * order and refreshes the fragment. An empty first page shows the no-data view. Failures hide the
 * animation and show a retry snackbar.
 */
package app.ui

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.airbnb.lottie.LottieAnimationView

class VideoPageCallback(
    private val fragment: CategoryFragment2,
    private val page: Int
) : ApiCallback<SuperResponse<PaginatedResponse<LottieVideoModel>>>() {

    override fun onSuccess(apiResponse: SuperResponse<PaginatedResponse<LottieVideoModel>>?) {
        if (fragment.context == null) return
        try {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation)
                .visibility = View.GONE

            val response = apiResponse?.response ?: return

            // A full page of 16 or more items means more may follow. Page 3 with 16 items sets
            // startPage to 4; page 3 with 10 items leaves it at 3.
            fragment.startPage = if (response.data.size >= 16) page + 1 else page
            Log.e(
                "videoLayoutFragment",
                "total page ${response.data.size} totalPage $page ${fragment.currentPage} ${fragment.startPage}"
            )
            // Page 1 replaces the list instead of adding to it, so a reload doesn't repeat items.
            if (page == 1) {
                fragment.currentPage = 1
                fragment.videos.clear()
            }
            val responseData = response.data
            if (!responseData.isNullOrEmpty()) {
                // Items are shuffled only within this page, and any item missing a width or height
                // is dropped.
                responseData.shuffled().forEach { item ->
                    if (item.width != null && item.height != null) {
                        item.videoCategoryName = fragment.selectedLayoutName
                        fragment.videos.add(item)
                    }
                }
                fragment.refreshVideos(fragment.currentPage)
            } else if (page == 1) {
                fragment.requireView().findViewById<TextView>(R.id.noDataFoundView).visibility =
                    View.VISIBLE
                fragment.videoAdapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The failure handler and the validation handler below do the same thing, and any exception in
     * them is dropped without logging.
     */
    override fun showErrorMessage(errorMessage: String) {
        if (fragment.context == null) return
        try {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation)
                .visibility = View.GONE
            val view = fragment.requireView()
                .findViewById<ConstraintLayout>(R.id.constraintLayout) as View
            showSnackbar(view, fragment.getString(com.adbanao.R.string.try_again))
        } catch (e: Exception) {
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.context == null) return
        try {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation)
                .visibility = View.GONE
            val view = fragment.requireView()
                .findViewById<ConstraintLayout>(R.id.constraintLayout) as View
            showSnackbar(view, fragment.getString(com.adbanao.R.string.try_again))
        } catch (e: Exception) {
        }
    }
}
