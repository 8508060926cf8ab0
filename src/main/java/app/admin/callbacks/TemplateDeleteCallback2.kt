/*
 * Removes a logo template from the admin logo screen after the server confirms the delete. Unlike
 * the frame delete, it changes the local list instead of reloading from the server. Error replies
 * only hide the loading animation.
 */
package app.admin.callbacks

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.AdminManageLogoActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class TemplateDeleteCallback2(val activity: AdminManageLogoActivity, private val model: GetTemplatesModel) : ApiCallback<SuperResponse<String>>() {
    override fun onSuccess(response: SuperResponse<String>?) {
        // The snackbar and removal run only when AppUtils.setLottieVisibility returns true for
        // this response.
        if (AppUtils.setLottieVisibility(activity.findViewById(R.id.loadingAnimation), View.GONE, response)) {

            showSnackbar(
                activity.findViewById<RelativeLayout>(R.id.rootView),
                "Template deleted successfully"
            )
            // remove() drops the first element equal to this model. If it is no longer in
            // templates, nothing changes, though the snackbar has already been shown.
            activity.templates.remove(model)
            // notifyDataSetChanged redraws the whole list, which keeps positions right after the
            // removal.
            activity.logoAdapter?.notifyDataSetChanged()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }
}
