/*
 * Handles each page of lottie templates for the image slider. On a non-null page it hides the
 * loading animation and sets totalPage so that a further page is expected only when this one held
 * at least 16 items. On a successful, non-empty page it appends the items to lottieTemplateList
 * and rebuilds every preview fragment from the whole list. Every path that has a page ends in
 * setupLottieAdapter. Validation and other errors hide the animation and show the try-again
 * snackbar.
 */
package app.listeners

import android.view.View
import app.network.ApiCallback
import app.ui.ImagePreviewFragment
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ImageSliderViewActivity
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel

class SliderContentCallback(private val activity: ImageSliderViewActivity) : ApiCallback<SuperResponse<PaginatedResponse<LottieVideoModel>>>() {

    override fun onSuccess(response: SuperResponse<PaginatedResponse<LottieVideoModel>>?) {
        val superResponse = response as SuperResponse<PaginatedResponse<LottieVideoModel>>?

        if (superResponse != null) {
            // A null response or null page skips all work, including hiding the loading animation.
            val paginatedResponse = superResponse.response as PaginatedResponse<LottieVideoModel>?

            if (paginatedResponse != null) {
                activity.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
                // For example, with currentPage 2, a page of 16 or more items sets totalPage to 3,
                // while 15 items keep it at 2.
                val responseSize = paginatedResponse.data.size

                // Handle pagination logic
                activity.totalPage = if (responseSize >= 16) activity.currentPage + 1 else activity.currentPage

                if (superResponse.isStatus) {
                    val newData = (superResponse.response as PaginatedResponse<LottieVideoModel>?)!!.data

                    if (!newData.isNullOrEmpty()) {
                        // Add new templates to the list
                        activity.lottieTemplateList.addAll((superResponse.response as PaginatedResponse<LottieVideoModel>?)!!.data)

                        // Clear existing fragments and notify the adapter
                        activity.pageFragments.clear()
                        // The fragment list is emptied and the adapter notified before rebuilding.
                        // Every template, old and new, then gets a fresh fragment, so the pager is
                        // rebuilt from scratch for each page.
                        activity.pagerAdapter?.notifyDataSetChanged()

                        // Create new fragments
                        for (model in activity.lottieTemplateList) {
                            activity.pageFragments.add(ImagePreviewFragment.newInstance(null, "lottie", model))
                        }

                        // Update the adapter and finish loading
                        activity.pagerAdapter?.fragmentList?.clear()
                        // The adapter's own list is cleared and refilled from pageFragments, so
                        // both hold the same fragments in the same order.
                        for (fragment in activity.pageFragments) {
                            activity.pagerAdapter?.addFragment(fragment)
                        }
                        activity.pagerAdapter?.notifyDataSetChanged()
                        // setupLottieAdapter also runs for empty and failed pages, so the slider
                        // is set up even when nothing new arrived.
                        activity.setupLottieAdapter()
                    } else {
                        activity.setupLottieAdapter()
                    }
                } else {
                    activity.setupLottieAdapter()
                }
            }
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        // Hide the loading animation
        activity.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE

        // Show error message using Snackbar
        val mainLayout = activity.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.constraintLayout)
        val errorMessage = activity.getString(com.adbanao.R.string.try_again)
        showSnackbar(mainLayout, errorMessage)
    }

    override fun showErrorMessage(errorMessage: String) {
        // Hide the loading animation
        activity.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE

        // Show error message using Snackbar
        val mainLayout = activity.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.constraintLayout)
        val tryAgainMessage = activity.getString(com.adbanao.R.string.try_again)
        showSnackbar(mainLayout, tryAgainMessage)
    }
}
