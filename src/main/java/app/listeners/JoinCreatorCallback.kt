/*
 * Handles the reply to a request to join as a content creator. Every outcome first hides
 * customLoader. Success opens a confirmation dialog whose OK button goes to
 * JoinDashboardDialogListener. A server refusal shows the server's own message, and validation or
 * transport errors show the generic try-again text.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.JoinAsContentCreatorActivity
import com.alvovan.adbanao.model.SuperResponse
import app.network.ApiCallback
import app.util.showSnackbar

class JoinCreatorCallback(val activity: JoinAsContentCreatorActivity) :
    ApiCallback<SuperResponse<String?>>() {
    override fun onSuccess(response: SuperResponse<String?>?) {
        activity.findViewById<RelativeLayout>(R.id.customLoader).visibility = View.GONE
        // A null response leaves the screen with only the loader hidden.
        if (response != null) {
            if (response.isStatus) {
                // The title and message are fixed English strings, while the button text comes
                // from resources.
                AlertDialog.Builder(activity)
                    .setTitle("Request Sent")
                    .setMessage("Your request to become a content creator is sent successfully. You will " +
                            "receive the confirmation call shortly.")
                    .setIcon(com.adbanao.R.drawable.ic_done_circle)
                    .setPositiveButton(activity.getString(com.adbanao.R.string.ok), JoinDashboardDialogListener(activity))
                    .show()
            } else {
                // A refusal with a null message shows nothing.
                response.message?.let {
                    activity.findViewById<RelativeLayout>(R.id.rootView).showSnackbar(it)
                }
            }
        }

    }

    /**
     * Validation details are not shown. The user sees only the try-again snackbar.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.customLoader).visibility = View.GONE
        activity.findViewById<RelativeLayout>(R.id.rootView).showSnackbar(activity.getString(com.adbanao.R.string.try_again))
    }

    /**
     * The passed error text is ignored in favour of the try-again string.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.customLoader).visibility = View.GONE

        activity.findViewById<RelativeLayout>(R.id.rootView).showSnackbar(activity.getString(com.adbanao.R.string.try_again))
    }

}
