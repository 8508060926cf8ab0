/*
 * Handles one page of status videos for the detail screen. It hides the shimmer placeholder, saves
 * the total count, adds one page fragment per item, then rebuilds the pager on the UI thread. On
 * the first page of the common category, or on any page of category -1, videos whose ids are in
 * the saved watched set move after the unwatched ones.
 */
package app.status

import android.view.View
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.status.StatusDetailsActivity
import com.facebook.shimmer.ShimmerFrameLayout
import app.network.ApiCallback
import app.status2.StatusListModel
import app.util.getStringSet
import app.util.saveInt

class VideosCallback(
    private val statusDetailsActivity: StatusDetailsActivity,
    private val categoryId: String?
) : ApiCallback<SuperResponse<PaginatedResponse<StatusListModel>>>() {

    override fun onSuccess(result: SuperResponse<PaginatedResponse<StatusListModel>>?) {
        val response = result as SuperResponse<*>?
        statusDetailsActivity.findViewById<ShimmerFrameLayout>(R.id.videosShimmerLayout).visibility =
            View.GONE
        if (response != null) {
            (response.response as PaginatedResponse<*>?)?.let {

                "total_status_count".saveInt(it.total)

                // && binds tighter than ||, so this reads as (first page and common) or -1.
                if (statusDetailsActivity.pageCount == 1 && categoryId == "common" || categoryId == "-1") {

                    val watchedStatusSet = getStringSet("watched_status_video")
                    // If reordering throws, the page keeps the server's order.
                    try {
                        // Already watched videos are moved behind the unwatched ones
                        if (!watchedStatusSet.isNullOrEmpty()) {

                            var watchedData =
                                (response.response as PaginatedResponse<StatusListModel>?)?.data as List<StatusListModel>

                            // filter keeps the original order within each group. For example,
                            // items A, B, C with B watched become A, C, B.
                            watchedData = watchedData.filter {
                                watchedStatusSet.contains(it.itemId.toString())
                            }

                            var nonWatchedData = (response.response as PaginatedResponse<StatusListModel>?)?.data as List<StatusListModel>

                            nonWatchedData = nonWatchedData.filter {
                                !watchedStatusSet.contains(it.itemId.toString())
                            }

                            val updatedList: ArrayList<StatusListModel> = arrayListOf()

                            updatedList.addAll(nonWatchedData)
                            updatedList.addAll(watchedData)

                            (response.response as PaginatedResponse<StatusListModel>?)?.data =
                                updatedList

                        }
                    } catch (e: Exception) {

                    }

                }

                val data = (response.response as PaginatedResponse<*>?)?.data as List<StatusListModel>
                for (item in data) {
                    // A missing preview URL becomes an empty string, so every item still gets a
                    // fragment.
                    val url = if (item.previewUrl == null) "" else item.previewUrl!!
                    statusDetailsActivity.addPageFragment(url, item)
                }
                // The !! throws when the response has no lastPage.
                statusDetailsActivity.totalPages = (response.response as PaginatedResponse<*>?)?.lastPage!!
                // setupPager runs on the UI thread after all fragments for this page are added.
                statusDetailsActivity.runOnUiThread {
                    statusDetailsActivity.setupPager()
                }
            }
        }
    }

    /**
     * Errors only hide the shimmer. No message is shown and no fragments are added.
     */
    override fun showErrorMessage(errorMessage: String) {
        statusDetailsActivity.findViewById<ShimmerFrameLayout>(R.id.videosShimmerLayout).visibility =
            View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        statusDetailsActivity.findViewById<ShimmerFrameLayout>(R.id.videosShimmerLayout).visibility =
            View.GONE
    }

}
