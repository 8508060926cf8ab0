/*
 * Receives the result of one feed image upload. It stores the final URL on the matching view
 * model, then reports success or failure for the same index to the activity. With uploadToServer
 * true, a second upload to the cloud under the prefix plus ".jpg" runs first.
 */
package app.feed.listeners

import androidx.constraintlayout.widget.ConstraintLayout
import app.glide.FileUploadUtils
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.feed.CreateFeedActivity
import com.alvovan.adbanao.model.UploadImageViewModel

class FeedImageUploadListener(private val uploadToServer: Boolean, private val activity: CreateFeedActivity, private val fileNamePrefix: String, private val viewModel: UploadImageViewModel, private val index: Int, private val feedList: ArrayList<Any>) : FileUploadUtils.UploadCallback {

    override fun onSuccess(feedFileUrl: String) {
        var url = feedFileUrl
        if (uploadToServer) {
            CreateFeedActivity.uploadImageToCloud(activity, "$fileNamePrefix.jpg") { newUrl ->
                url = newUrl ?: url
                viewModel.imageUrl = url
                // This runs inside the cloud callback, so the activity hears of the result only
                // after the second upload ends.
                activity.handleUploadResult(true, index, feedList, uploadToServer)
            }
        } else {
            viewModel.imageUrl = url
            activity.handleUploadResult(true, index, feedList, uploadToServer)
        }
    }

    override fun onError(exception: String) {
        showSnackbar(activity.findViewById<ConstraintLayout>(R.id.rootView), activity.getString(com.adbanao.R.string.error_upload_image))

        activity.handleUploadResult(false, index, feedList, uploadToServer)
    }
}
