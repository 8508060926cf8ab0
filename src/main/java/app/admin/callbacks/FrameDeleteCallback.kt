/*
 * Handles the server reply to a frame template delete request. On success it shows a snackbar and
 * reloads the frame list from page 1 instead of removing the item locally. Both error paths only
 * hide the loading animation and show no message.
 */
package app.admin.callbacks

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class FrameDeleteCallback(private val activity: FrameContentAdminActivity) : ApiCallback<SuperResponse<String?>>() {
    override fun onSuccess(response: SuperResponse<String?>?) {
        // The snackbar and reload run only when AppUtils.setLottieVisibility returns true for this
        // response.
        if (AppUtils.setLottieVisibility(activity.findViewById(R.id.loadingAnimation), View.GONE, response)) {
            showSnackbar(activity.findViewById<RelativeLayout>(R.id.frameRelative), "Template deleted successfully")
            // Reloading from page 1 rebuilds the list from the server, so the deleted template
            // drops out without tracking its position.
            activity.loadFrames(1, activity.isRefresh)
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }
}
