/*
 * API callback for deleting one feed item at a position fixed when the request is made. Every
 * outcome hides the loading animation. Errors show a retry snackbar, and success removes the item
 * from the activity's feedItems and refreshes its adapter.
 */
package app.feed.listeners

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.feed.ViewFeedActivity
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

/**
 * The position must still point to the same item when the response arrives. If the list changed
 * meanwhile, another item is removed or removeAt throws IndexOutOfBoundsException.
 */
class FeedRemoveCallback(val activity: ViewFeedActivity, private val position: Int) :
    ApiCallback<SuperResponse<String>>() {

    /**
     * Validation failures get the same generic retry snackbar as other errors.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader_view_feed).visibility = View.GONE
        showSnackbar(
            activity.findViewById<ConstraintLayout>(R.id.rootView),
            activity.getString(com.adbanao.R.string.try_again)
        )
    }

    override fun onSuccess(response: SuperResponse<String>?) {
        activity.findViewById<LottieAnimationView>(R.id.loader_view_feed).visibility = View.GONE
        // A null response leaves the list untouched without any message.
        if (response != null) {
            val feedResponse = response.response
            if (feedResponse != null) {
                // The item is removed only when the response and its payload are both non-null.
                activity.feedItems.removeAt(position)
                activity.feedAdapter?.notifyDataSetChanged()
                activity.feedAdapter?.notifyItemRemoved(position)
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader_view_feed).visibility = View.GONE
        showSnackbar(
            activity.findViewById<ConstraintLayout>(R.id.rootView),
            activity.getString(com.adbanao.R.string.try_again)
        )
    }
}
