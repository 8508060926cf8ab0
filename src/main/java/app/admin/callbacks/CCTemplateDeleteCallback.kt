/*
 * Handles the reply to deleting an approved template. It hides the loading animation in every
 * case. Only on a non-null success body does it confirm with a snackbar and reload the approved
 * list through activity.loadApprovedTemplates. Errors show no message.
 */
package app.admin.callbacks

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.CCApprovedTemplateActivity
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class CCTemplateDeleteCallback(private val activity: CCApprovedTemplateActivity): ApiCallback<SuperResponse<String?>>() {
    override fun onSuccess(body: SuperResponse<String?>?) {
        val defaultResponse = body as SuperResponse<String?>?
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        // A null body stops here, so no message is shown and the list is not reloaded.
        if (defaultResponse == null) return
        activity.findViewById<RelativeLayout>(R.id.rootView).showSnackbar("Template deleted successfully")
        activity.loadApprovedTemplates()
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }

}
