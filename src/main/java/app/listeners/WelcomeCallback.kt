/*
 * Shows the add-text dialog on the welcome screen unless the server answers true; a false or null
 * answer, an error and a validation failure all lead to the dialog.
 */
package app.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.activities.WelcomeActivity
import com.alvovan.adbanao.model.SuperResponse

class WelcomeCallback(private val activity: WelcomeActivity) : ApiCallback<SuperResponse<Boolean>>() {
    override fun onSuccess(response: SuperResponse<Boolean>?) {
        val success = response?.response
        if (success != true) {
            WelcomeActivity.showAddTextDialog(activity)
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        WelcomeActivity.showAddTextDialog(activity)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        WelcomeActivity.showAddTextDialog(activity)
    }
}
