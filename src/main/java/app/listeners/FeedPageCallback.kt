/*
 * Handles one feed page response for the feed activity. It hides the loader, stores the reported
 * total, moves the page counter, adds the page's items to the activity's list and refreshes the
 * adapter. The error and validation paths only hide the loader and leave the page and list
 * unchanged.
 */
package app.listeners

import android.content.Context
import android.view.View
import app.feed.model.FeedModel
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.FeedActivity
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class FeedPageCallback(
    val activity: FeedActivity,
    val pageNumber: Int
) : ApiCallback<SuperResponse<PaginatedResponse<FeedModel>>>() {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: SuperResponse<PaginatedResponse<FeedModel>>?) {
        val response = result as SuperResponse<*>?
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        val data = response?.response as PaginatedResponse<*>?
        data?.run {
            // The server's total is saved under "total_feed_view_count"
            // only when a page body arrived.
            activity.getSharedPreferences(activity.getString(com.adbanao.R.string.app_name), Context.MODE_PRIVATE)
                .edit()
                .putInt("total_feed_view_count", this.total)
                .apply()
        }
        data?.let {
            // Move to the next page only when a full page of 16 came back
            activity.currentPage = if (it.data.size >= 16) pageNumber + 1 else pageNumber
            activity.run {
                (it.data as List<FeedModel>).forEach {
                    // Entries whose modelId is null are skipped, so the list can grow by fewer
                    // items than the page held.
                    if(it.modelId != null){
                        feeds.add(it)        
                    }
                }
                // If the adapter is null, the list still grows but nothing is redrawn here.
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }
}
