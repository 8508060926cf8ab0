/*
 * Reacts to a template delete request on LayoutAdminActivity. On a non-null success it confirms
 * with a snackbar, empties the shown templates and redraws, then reloads page 1 through
 * fetchAdminLayoutList. Both failure overrides only hide the loading animation.
 */
package app.admin.callbacks

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.LayoutAdminActivity
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class LayoutDeleteCallback(
    private val activity: LayoutAdminActivity
) : ApiCallback<SuperResponse<String>>() {

    override fun onSuccess(response: SuperResponse<String>?) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        if (response != null) {
            showSnackbar(
                activity.findViewById<RelativeLayout>(R.id.frameRelative),
                "Template deleted successfully"
            )
            // Clearing the list and notifying before the reload means the deleted item disappears
            // at once, not only when page 1 returns.
            activity.templates.clear()
            activity.adapter?.notifyDataSetChanged()
            activity.fetchAdminLayoutList(1)
        }
    }

    /**
     * No message is shown here; the user only sees the loader stop.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }
}
