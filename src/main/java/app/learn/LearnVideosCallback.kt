/*
 * Consumes a paginated list of learn items for LearnDetailsActivity. On success it hides the
 * videos shimmer and may move items already listed in the comma-separated "watched_learn_video"
 * preference to the end. It then adds one media fragment per item, stores lastPage as totalPages
 * and posts a refresh runnable to the UI thread. Both error callbacks only hide the shimmer.
 */
package app.learn

import android.content.Context
import android.view.View
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.learn.LearnDetailsActivity
import com.alvovan.adbanao.learn.model.LearnModel
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.facebook.shimmer.ShimmerFrameLayout

class LearnVideosCallback(
    private val activity: LearnDetailsActivity,
    private val category: String
) :
    ApiCallback<SuperResponse<PaginatedResponse<LearnModel>>>() {
    override fun onSuccess(response: SuperResponse<PaginatedResponse<LearnModel>>?) {
        @Suppress("UNCHECKED_CAST")
        activity.findViewById<ShimmerFrameLayout>(R.id.videosShimmerLayout).visibility = View.GONE
        if (response != null && response.response != null) {
            // && binds tighter than ||, so the reorder runs for page 1 of "common" or for any page
            // of "-1".
            val dataLearn: MutableList<LearnModel>?
            if (activity.pageCount.toInt() == 1 && category == "common"
                || category == "-1"
            ) {
                val prefs = AppController.getInstance().appContext.getSharedPreferences(
                    AppController.getInstance().appContext
                        .getString(com.adbanao.R.string.app_name), Context.MODE_PRIVATE
                )
                val watchedVideosString = prefs.getString("watched_learn_video", null)

                // Ids of already watched videos, stored comma separated
                var watchedVideosList = if (watchedVideosString == null) {
                    HashSet<String>()
                } else {
                    HashSet(watchedVideosString.split(","))
                }

                // Any exception here leaves the list in server order.
                try {
                    if (!watchedVideosList.isEmpty()) {
                        val watchedVideos = response.response?.data!!
                            .filter { it.id.toString() in watchedVideosList }

                        val allVideos = response.response?.data!!
                            .filter { it.id.toString() !in watchedVideosList }

                        val newDataList: MutableList<LearnModel> = mutableListOf()
                        // Unwatched items come first and watched ones last, and filter keeps
                        // server order within each group. For example, ids [1,2,3] with 2 watched
                        // become [1,3,2].
                        newDataList.addAll(allVideos)
                        newDataList.addAll(watchedVideos)

                        dataLearn = newDataList
                        response.response?.data = dataLearn
                    }
                } catch (e: Exception) {

                }

            }

            for (learn in response.response?.data!!) {
                // A missing preview URL is passed on as an empty string.
                val previewUrl = learn.previewUrl ?: ""

                activity.addMediaFragment(previewUrl, learn)
            }

            // lastPage is copied into the activity's totalPages; !! throws if it is null.
            activity.totalPages = response.response?.lastPage!!
            activity.runOnUiThread(ActivityRefreshRunnable(activity))
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<ShimmerFrameLayout>(R.id.videosShimmerLayout).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<ShimmerFrameLayout>(R.id.videosShimmerLayout).visibility = View.GONE
    }
}
