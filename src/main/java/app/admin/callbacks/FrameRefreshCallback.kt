/*
 * Handles the response to a request made for one template. Every outcome first hides the loading
 * animation. On success, only that template's row in the activity's frame adapter is redrawn. Both
 * failure paths show a try-again toast.
 */
package app.admin.callbacks

import android.view.View
import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.airbnb.lottie.LottieAnimationView
import com.alvovan.adbanao.model.SuperResponse

class FrameRefreshCallback(
    private val activity: FrameContentAdminActivity,
    private val template: GetTemplatesModel
) : ApiCallback<SuperResponse<String?>>() {
    override fun onSuccess(response: SuperResponse<String?>?) {
        try {
            activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
            activity.frameAdapter?.let { adapter ->
                val index = activity.templates.indexOfFirst { it.id == template.id }
                adapter.notifyItemChanged(index)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        Toast.makeText(activity, activity.getString(com.adbanao.R.string.try_again), Toast.LENGTH_LONG).show()
    }

    /**
     * The map is not read; validation errors are handled exactly like other errors.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        Toast.makeText(activity, activity.getString(com.adbanao.R.string.try_again), Toast.LENGTH_LONG).show()
    }
}
