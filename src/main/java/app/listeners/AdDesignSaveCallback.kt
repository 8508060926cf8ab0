/*
 * Handles the server's reply to saving an ad design from the edit screen. Every outcome hides the
 * loaderView spinner, then a toast shows the saved message, the server's own message, or a generic
 * retry prompt.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import app.network.ApiCallback
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.model.SuperResponse

internal class AdDesignSaveCallback(
    private val activity: EditActivity
) : ApiCallback<SuperResponse<*>>() {

    override fun onSuccess(response: SuperResponse<*>?) {
        val superResponse = response as SuperResponse<*>
        // AppUtils.setVisibilityAndStatus gets the loader, GONE and the reply. A true result picks
        // the saved toast, and false falls back to the server's message.
        if (AppUtils.setVisibilityAndStatus(activity.findViewById<RelativeLayout>(R.id.loaderView), View.GONE, superResponse)) {
            Toast.makeText(activity, activity.getString(com.adbanao.R.string.ad_design_save_to_my_poster), Toast.LENGTH_LONG)
                .show()
        } else {
            Toast.makeText(activity, superResponse.message, Toast.LENGTH_LONG).show()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<View>(R.id.loaderView).visibility = View.GONE
        Toast.makeText(activity, com.adbanao.R.string.try_again, Toast.LENGTH_LONG).show()
    }

    /**
     * Validation errors are handled like any other failure, and the error map is not read.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<View>(R.id.loaderView).visibility = View.GONE
        Toast.makeText(activity, com.adbanao.R.string.try_again, Toast.LENGTH_LONG).show()
    }
}
