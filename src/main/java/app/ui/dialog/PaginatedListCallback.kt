/*
 * Receives a page of Lottie video frames for a TemplatePreviewDialog. On success it hides the
 * loading animation and passes the page's data to setupFrameList. On an error or validation
 * failure it only hides the animation.
 */
package app.ui.dialog

import android.view.View
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import app.network.ApiCallback
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel

class PaginatedListCallback(val owner: TemplatePreviewDialog) : ApiCallback<SuperResponse<PaginatedResponse<LottieVideoModel>>>() {

    override fun onSuccess(result: SuperResponse<PaginatedResponse<LottieVideoModel>>?) {
        val response = result as SuperResponse<*>?
        try {
            // requireView throws if the dialog's view is gone, and the catch below then swallows
            // it. The error callbacks use view?. instead and simply do nothing in that case.
            owner.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
            // A null result or an empty payload leaves the frame list unchanged once the animation
            // is hidden.
            response?.response?.let {

                (response.response as PaginatedResponse<LottieVideoModel>?)?.let { frames ->
                    owner.setupFrameList(frames.data)
                }
            }
        }
        catch (ex: Exception){
            ex.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        owner.view?.findViewById<LottieAnimationView>(R.id.loadingAnimation)?.visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        owner.view?.findViewById<LottieAnimationView>(R.id.loadingAnimation)?.visibility = View.GONE
    }
}
