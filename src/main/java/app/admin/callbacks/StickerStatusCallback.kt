/*
 * Handles the reply to a sticker activate or deactivate request. On success it reports the new
 * state, flips the model's status in place and redraws the adapter, without reloading from the
 * server. Failures only hide the loading animation.
 */
package app.admin.callbacks

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.AdminWhatsappStickerActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class StickerStatusCallback(
    private val activity: AdminWhatsappStickerActivity,
    private val model: GetTemplatesModel
) : ApiCallback<SuperResponse<String>>() {

    override fun onSuccess(response: SuperResponse<String>?) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        if (response != null) {
            showSnackbar(
                activity.findViewById<RelativeLayout>(R.id.frameRelative),
                "Sticker ${if (model.status == "activate") "Deactivate" else "Activate"} successfully"
            )
            // Any value other than "activate" is treated as inactive and becomes "activate".
            model.status = if (model.status == "activate") "deactivate" else "activate"
            activity.adapter?.notifyDataSetChanged()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }
}
