/*
 * Handles the server reply to deleting a template on the approved-template screen. Every outcome
 * hides the loading animation. Only a successful status shows a snackbar, removes the template
 * from the activity's list and refreshes both adapters; failures leave the list as it was.
 */
package app.contentcreator.listeners

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.activites.PartnerCCApprovedTemplateActivity
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class TemplateDeleteCallback(
    private val activity: PartnerCCApprovedTemplateActivity,
    private val model: SortTemplateModel
) : ApiCallback<SuperResponse<String?>>() {

    override fun onSuccess(body: SuperResponse<String?>?) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        // A null body or a false status skips the removal, so the row stays visible and no message
        // appears.
        if (body != null && body.isStatus) {
            showSnackbar(activity.findViewById<RelativeLayout>(R.id.rootView), "Template deleted successfully")
            // Removes the first element equal to the captured model; if none matches, the list is
            // unchanged.
            activity.templates.remove(model)
            // Both the list and the grid adapters are notified, each only if it is non-null.
            activity.listAdapter?.notifyDataSetChanged()
            activity.gridAdapter?.notifyDataSetChanged()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }
}
