/*
 * Handles a template delete reply for TextThemeAdminActivity. On a non-null success it confirms
 * with a snackbar and empties the templates. It then resets the scroll listener, redraws, and
 * loads templates from page 1. Failures only hide the loading animation.
 */
package app.admin.callbacks

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.TextThemeAdminActivity
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class TemplateDeleteCallback(
    private val activity: TextThemeAdminActivity
) : ApiCallback<SuperResponse<String?>>() {

    override fun onSuccess(response: SuperResponse<String?>?) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        if (response != null) {
            showSnackbar(
                activity.findViewById<RelativeLayout>(R.id.frameRelative),
                "Template deleted successfully"
            )
            activity.templates.clear()
            // The listener is reset together with the emptied list, before page 1 is requested;
            // the safe call skips this when no listener is set.
            activity.scrollListener?.resetState()
            activity.adapter?.notifyDataSetChanged()
            activity.loadTemplates(1)
        }
    }

    /**
     * No error text is shown; the list is left as it was.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }
}
