/*
 * Receives the language-list request result for LanguageDialog. Every outcome hides the loading
 * animation, and a success also fills the dialog with the returned list.
 */
package app.ui.dialog

import android.view.View
import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class LanguageResponseCallback(private val dialog: LanguageDialog) : ApiCallback<SuperResponse<ArrayList<String>>>() {
    override fun onSuccess(response: SuperResponse<ArrayList<String>>?) {
        // A null context means the dialog is detached, so the list is not populated.
        if (dialog.context != null) {
            dialog.loadingAnimation?.visibility = View.GONE
            dialog.populateLanguages(response?.response as ArrayList<String>)
        }
    }

    override fun showErrorMessage(error: String) {
        dialog.loadingAnimation?.visibility = View.GONE
    }

    override fun validationError(error: Map<*, *>) {
        dialog.loadingAnimation?.visibility = View.GONE
    }
}
