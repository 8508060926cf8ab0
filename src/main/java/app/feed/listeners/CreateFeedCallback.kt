/*
 * Handles the server reply to a feed save request from CreateFeedActivity. A reply whose status is
 * true shows a toast. The toast reads updated when the activity holds a feedObject and created
 * otherwise. Only the update case also notifies the shared action listener, and then the activity
 * finishes. A false status, a server error or a validation error instead hides the loader and
 * shows the save text again, so the user can retry.
 */
package app.feed.listeners

import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.feed.CreateFeedActivity
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class CreateFeedCallback(private val activity: CreateFeedActivity) : ApiCallback<SuperResponse<String?>>() {

    override fun onSuccess(response: SuperResponse<String?>?) {
        // A null reply also lands here, since null is not equal to true.
        if (response?.isStatus != true) {
            activity.findViewById<LottieAnimationView>(R.id.createFeedLoader).visibility = View.GONE
            activity.findViewById<TextView>(R.id.txtCreateAndSaveFeed).visibility = View.VISIBLE
            return
        }

        // A non-null feedObject selects the update branch.
        if (activity.feedObject != null) {
            CreateFeedActivity.sharedActionListener?.onAction()
            Toast.makeText(activity, "Feed Updated Successfully", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, "Feed Created Successfully", Toast.LENGTH_SHORT).show()
        }

        activity.finish()
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.createFeedLoader).visibility = View.GONE
        activity.findViewById<TextView>(R.id.txtCreateAndSaveFeed).visibility = View.VISIBLE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.createFeedLoader).visibility = View.GONE
        activity.findViewById<TextView>(R.id.txtCreateAndSaveFeed).visibility = View.VISIBLE
    }
}
