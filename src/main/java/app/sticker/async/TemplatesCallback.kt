/*
 * Handles a single-template response: the loader is hidden in every case, and a returned template
 * goes through convertRowTextImageMetaData before reaching onTemplatesLoaded.
 */
package app.sticker.async

import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.convertRowTextImageMetaData
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity
import com.airbnb.lottie.LottieAnimationView
import android.view.View

class TemplatesCallback(
    private val activity: WhatsappStickerAllActivity,
    private val onTemplatesLoaded: (GetTemplatesModel) -> Unit
) : ApiCallback<SuperResponse<GetTemplatesModel>>() {

    override fun onSuccess(result: SuperResponse<GetTemplatesModel>?) {
        activity.findViewById<LottieAnimationView>(
            R.id.loader).visibility = View.GONE
        // A null result or response calls nothing further, so the caller gets no signal beyond the
        // hidden loader, as with both error paths.
        result?.response?.let {
            onTemplatesLoaded(convertRowTextImageMetaData(it as GetTemplatesModel))
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(
            R.id.loader).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(
            R.id.loader).visibility = View.GONE
    }
}
