/*
 * Shows the sample image of the chosen template on the create feed screen. The reply payload is
 * converted with convertRowTextImageMetaData, and its sample_image is loaded into the sample view
 * with a placeholder. A null reply or payload leaves the view unchanged. Server errors and
 * validation errors both show a try-again snackbar.
 */
package app.feed.listeners

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.ApiCallback
import app.util.showSnackbar
import app.glide.ImageLoader
import com.alvovan.adbanao.R
import com.alvovan.adbanao.feed.CreateFeedActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.convertRowTextImageMetaData

class SampleImageCallback(private val activity: CreateFeedActivity) : ApiCallback<SuperResponse<*>>() {
    override fun onSuccess(result: SuperResponse<*>?) {
        val sampleImageResponse = result?.response
        if (sampleImageResponse != null){
            val sampleImageData = convertRowTextImageMetaData(sampleImageResponse as GetTemplatesModel)
            // The view is made visible before loading starts, so the placeholder shows while the
            // image arrives.
            activity.findViewById<ImageView>(R.id.imageSampleFeedImage).visibility = View.VISIBLE
            ImageLoader.with(activity.findViewById<ImageView>(R.id.imageSampleFeedImage).context)
                .load(sampleImageData.sample_image)
                .placeholder(com.adbanao.R.drawable.placeholder)
                .into(activity.findViewById<ImageView>(R.id.imageSampleFeedImage))
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        showSnackbar(activity.findViewById<ConstraintLayout>(R.id.rootView), activity.getString(com.adbanao.R.string.try_again))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        showSnackbar(activity.findViewById<ConstraintLayout>(R.id.rootView), activity.getString(com.adbanao.R.string.try_again))
    }
}
