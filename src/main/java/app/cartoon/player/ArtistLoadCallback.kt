/*
 * Reacts to the result of a paginated LottieVideoModel request made for TemplatePreviewDialog.
 * Success, an error message and a validation error all hide the loadingAnimation view; only a
 * success with a non-null response passes its data to showLastFrames.
 */
package app.cartoon.player

import android.view.View
import com.alvovan.adbanao.R
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import app.network.ApiCallback

class ArtistLoadCallback(private val fragment: TemplatePreviewDialog) : ApiCallback<SuperResponse<PaginatedResponse<LottieVideoModel>>>() {

    override fun onSuccess(result: SuperResponse<PaginatedResponse<LottieVideoModel>>?) {
        try {
            // requireView throws once the fragment has no view, and the catch turns that, and any
            // failure inside showLastFrames, into a printed stack trace.
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
            val response = result?.response
            if (response != null) {
                fragment.showLastFrames(response.data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        fragment.view?.findViewById<LottieAnimationView>(R.id.loadingAnimation)?.visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        fragment.view?.findViewById<LottieAnimationView>(R.id.loadingAnimation)?.visibility = View.GONE
    }

}
