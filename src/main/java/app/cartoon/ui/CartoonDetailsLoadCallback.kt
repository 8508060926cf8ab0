package app.cartoon.ui

import android.view.View
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.cartoon.activity.CartoonDetailsActivity
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.alvovan.adbanao.model.SuperResponse
import com.facebook.shimmer.ShimmerFrameLayout

class CartoonDetailsLoadCallback(private val activity: CartoonDetailsActivity) : ApiCallback<SuperResponse<List<CartoonListData>>>() {
    override fun onSuccess(superResponse: SuperResponse<List<CartoonListData>>?) {
        // Hide the loader immediately since API call is complete
        activity.findViewById<ShimmerFrameLayout>(R.id.videosShimmerLayout).visibility = View.GONE

        // A null response or null list leaves the loaded items untouched, with only the shimmer
        // hidden.
        if (superResponse != null) {
            val newItems = superResponse.response
            if (newItems != null) {
                // Only clear and update on successful API response
                if (activity.currentPage == 1) {
                    // Page 1 starts from an empty list; later pages keep what is already loaded.
                    activity.items.clear()
                }

                for (item in newItems) {
                    activity.addVideoFragment(item.previewUrl, item)
                }

                // Another page is assumed only while this page brought 32 or more items, e.g. 40
                // items on page 2 give 3 pages, 20 give 2.
                activity.totalPages =
                    if (newItems.size >= 32) activity.currentPage + 1 else activity.currentPage

                activity.runOnUiThread(CartoonDetailsReloadTask(activity))
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<ShimmerFrameLayout>(R.id.videosShimmerLayout).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<ShimmerFrameLayout>(R.id.videosShimmerLayout).visibility = View.GONE
    }
}
