/*
 * Confirms a GST details update on the profile screen with a long toast once the API reports
 * success. The response body is not read, and error or validation replies show nothing.
 */
package app.listeners

import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.activities.MyProfileActivity
import com.alvovan.adbanao.model.SuperResponse

class GstUpdateCallback(private val activity: MyProfileActivity):ApiCallback<SuperResponse<String?>>() {
    override fun onSuccess(response: SuperResponse<String?>?) {
        Toast.makeText(activity,"Gst details updated successfully", Toast.LENGTH_LONG).show()
    }

    override fun showErrorMessage(errorMessage: String) {

    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }

}
