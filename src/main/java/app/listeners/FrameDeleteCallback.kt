/*
 * Handles the server reply to a template delete on MyFrameActivity. Every outcome hides the
 * loading animation, but only a reply accepted by AppUtils.setLottieVisibility clears the frame
 * list and reloads the templates.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.MyFrameActivity
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class FrameDeleteCallback(val activity: MyFrameActivity) : ApiCallback<SuperResponse<String?>>() {
    override fun onSuccess(data: SuperResponse<String?>?) {
        val superResponse = data as SuperResponse<String?>
        // setLottieVisibility both hides the animation and decides, from the response, whether the
        // success steps run.
        if (AppUtils.setLottieVisibility(
                activity.findViewById<LottieAnimationView>(
                    R.id.loadingAnimation
                ), View.GONE, superResponse
            )
        ) {
            showSnackbar(
                activity.findViewById<RelativeLayout>(R.id.frameRelative),
                "Template deleted successfully"
            )
            // The list is emptied and the adapter notified before loadTemplates(1), so the deleted
            // template is not shown while the reload runs.
            activity.frames.clear()
            if (activity.frameAdapter != null) {
                activity.frameAdapter!!.notifyDataSetChanged()
            }
            activity.loadTemplates(1)
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).setVisibility(View.GONE)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).setVisibility(View.GONE)
    }
}
