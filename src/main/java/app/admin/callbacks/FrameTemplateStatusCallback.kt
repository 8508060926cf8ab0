/*
 * Toggles a frame template's status field after the server accepts an activate or deactivate
 * request, then redraws the frame adapter. The model passed in is the same object shown in the
 * list, so changing it in place is what changes the row. Error replies only hide the loading
 * animation.
 */
package app.admin.callbacks

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class FrameTemplateStatusCallback(private val activity: FrameContentAdminActivity,
                                  private val model: GetTemplatesModel) : ApiCallback<SuperResponse<String?>>() {
    override fun onSuccess(response: SuperResponse<String?>?) {
        if (AppUtils.setLottieVisibility(activity.findViewById(R.id.loadingAnimation), View.GONE, response)) {
            // The message is built from the old status before it is flipped. With status
            // "activate" it reads "Template Deactivate successfully", and status then becomes
            // "deactivate".
            showSnackbar(
                activity.findViewById<RelativeLayout>(R.id.frameRelative),
                "Template " + (if (model.status == "activate") "Deactivate" else "Activate") + " successfully"
            )
            // Any status other than exactly "activate" is treated as inactive and becomes
            // "activate".
            if (model.status == "activate")
                model.status = "deactivate"
            else
                model.status = "activate"
            activity.frameAdapter?.notifyDataSetChanged()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }
}
