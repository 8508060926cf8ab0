/*
 * Handles the server reply to toggling a layout template between activated and deactivated in
 * LayoutAdminActivity. A successful reply shows a snackbar, flips the template's status locally
 * and refreshes only that row. Both error paths only hide the loading animation and leave the
 * status unchanged.
 */
package app.admin.callbacks

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.LayoutAdminActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class LayoutStatusCallback(val layoutActivity: LayoutAdminActivity, val template: GetTemplatesModel) : ApiCallback<SuperResponse<String>>() {
    override fun onSuccess(body: SuperResponse<String>?) {
        // A null body makes this cast throw before any of the checks below run.
        val superResponse: SuperResponse<String> = body as SuperResponse<String>
        // Hides the loader through the helper; the list is updated only when the helper returns
        // true for this response.
        if (AppUtils.setLottieVisibility(layoutActivity.findViewById<LottieAnimationView>(R.id.loadingAnimation), View.GONE, superResponse)) {
            // The message is built from the status before it flips: "activate" yields
            // "Deactivate", and anything else yields "Activate".
            showSnackbar(layoutActivity.findViewById<RelativeLayout>(R.id.frameRelative), "Template ${if (template.status == "activate") "Deactivate" else "Activate"} successfully")
            val position = layoutActivity.templates.indexOf(template)
            // Any value other than "activate" becomes "activate", so an unexpected status ends up
            // activated.
            template.status = if (template.status == "activate") "deactivate" else "activate"
            // -1 means the template is not in the list, and then no row is refreshed.
            if (position > -1)
                layoutActivity.adapter?.notifyItemChanged(position)

        }
    }

    override fun showErrorMessage(errorMessage: String) {
        layoutActivity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        layoutActivity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }
}
