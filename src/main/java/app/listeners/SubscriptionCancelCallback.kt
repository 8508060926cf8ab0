/*
 * Reacts to the subscription cancel request on MyProfileActivity. A true status shows a success
 * toast, sets the renewal label to "Cancelled" and hides the cancel button, while a false status
 * shows the server's message. Network and validation errors are ignored.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.MyProfileActivity
import com.alvovan.adbanao.model.SuperResponse

class SubscriptionCancelCallback(private val activity: MyProfileActivity) : ApiCallback<SuperResponse<String?>>() {

    override fun onSuccess(response: SuperResponse<String?>?) {
        // A null response returns here without any toast or view change.
        val superResponse = response as SuperResponse<*>? ?: return
        if (superResponse.isStatus) {
            Toast.makeText(activity,"Subscription Cancelled Successfully",Toast.LENGTH_SHORT).show()

            // Update UI to reflect cancellation
            activity.findViewById<TextView>(R.id.subscriptionRenew).text = "Cancelled"


            // Hide cancel button
            activity.findViewById<RelativeLayout>(R.id.cancelSubscriptionButton).visibility = View.GONE
        } else {
            // The toast shows superResponse.message exactly as the server sent it.
            Toast.makeText(activity,superResponse.message,Toast.LENGTH_SHORT).show()
        }
    }

    override fun showErrorMessage(errorMessage: String) {

    }

    override fun validationError(validationErrorResponse: Map<*, *>) {

    }
}
