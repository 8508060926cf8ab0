/*
 * Handles a template activate or deactivate reply for TextThemeAdminActivity. Unlike
 * StickerStatusCallback, it does not change model.status. Instead it clears the templates, resets
 * the scroll listener, redraws, and reloads page 1, so the new status comes from fresh data.
 * Failures only hide the loading animation.
 */
package app.admin.callbacks

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.TextThemeAdminActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class TemplateStatusCallback(
    private val activity: TextThemeAdminActivity,
    private val model: GetTemplatesModel
) : ApiCallback<SuperResponse<String?>>() {

    override fun onSuccess(response: SuperResponse<String?>?) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        if (response != null) {
            showSnackbar(
                activity.findViewById<RelativeLayout>(R.id.frameRelative),
                "Template ${if (model.status == "activate") "Deactivate" else "Activate"} successfully"
            )
            activity.templates.clear()
            activity.scrollListener?.resetState()
            activity.adapter?.notifyDataSetChanged()
            // The reload replaces the list, including the model used for the message above.
            activity.loadTemplates(1)
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }
}
