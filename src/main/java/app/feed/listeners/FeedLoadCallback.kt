/*
 * API callback for the feed list request. Every outcome hides the loading animation, and the
 * result either fills the activity's feed list, shows the empty-feed message or shows a retry
 * snackbar. The activity owns feedItems and feedAdapter, and this class changes both directly. A
 * true status with a non-empty list replaces feedItems as a whole and refreshes the adapter.
 */
package app.feed.listeners

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.feed.ViewFeedActivity
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import app.feed.model.FeedModel

class FeedLoadCallback(val activity: ViewFeedActivity) : ApiCallback<SuperResponse<List<FeedModel>>>() {

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader_view_feed).visibility = View.GONE
        showSnackbar(
            activity.findViewById<ConstraintLayout>(R.id.rootView),
            activity.getString(com.adbanao.R.string.try_again)
        )
    }

    override fun onSuccess(response: SuperResponse<List<FeedModel>>?) {
        activity.findViewById<LottieAnimationView>(R.id.loader_view_feed).visibility = View.GONE
        // A null response or a false status shows the empty-feed message.
        if (response?.isStatus == true) {
            val feedResponse = response.response as List<*>?
            if (feedResponse != null) {
                if (feedResponse.isNotEmpty()) {
                    activity.findViewById<TextView>(R.id.txt_no_feed_error).visibility = View.GONE
                    // The list is emptied and the adapter notified before the new items are added.
                    activity.feedItems.clear()
                    activity.feedAdapter?.notifyDataSetChanged()
                    val feedTempItem = ArrayList<FeedModel>()
                    // The cast is unchecked, so element types are only checked when items are
                    // read.
                    feedTempItem.addAll(feedResponse as List<FeedModel>)
                    activity.feedItems.addAll(feedTempItem.toList())
                    activity.feedAdapter?.notifyDataSetChanged()
                } else {
                    activity.findViewById<TextView>(R.id.txt_no_feed_error).visibility = View.VISIBLE
                }
            }
        } else {
            activity.findViewById<TextView>(R.id.txt_no_feed_error).visibility = View.VISIBLE
        }
    }

    /**
     * Reports errors the same way as validationError, with a generic retry text.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader_view_feed).visibility = View.GONE
        showSnackbar(
            activity.findViewById<ConstraintLayout>(R.id.rootView),
            activity.getString(com.adbanao.R.string.try_again)
        )
    }
}
