/*
 * Fills the GST dialog's number, business name and address fields from a GstDetails reply; errors
 * and validation failures are ignored.
 */
package app.ui.gst

import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GstDetails
import com.alvovan.adbanao.model.SuperResponse
import com.google.android.material.textfield.TextInputLayout

class GstLookupCallback(private val dialog: GstNumberDialog) : ApiCallback<Any?>() {
    override fun onSuccess(result: Any?) {
        val response = result as? SuperResponse<*> ?: return
        // A null context means the dialog is no longer attached, so the reply is dropped.
        // requireView still throws if the view is gone, and the catch absorbs that. A reply that
        // is not GstDetails returns quietly.
        if (dialog.context != null) {
            try {
                val details = response.response as? GstDetails ?: return
                dialog.requireView().findViewById<TextInputLayout>(R.id.gstNumberTextInputLayout).editText?.setText(details.gstin)
                dialog.requireView().findViewById<TextInputLayout>(R.id.businessNameTextInputLayout).editText?.setText(details.businessName)
                dialog.requireView().findViewById<TextInputLayout>(R.id.addressTextInputLayout).editText?.setText(details.registerAddress)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {}

    override fun validationError(validationErrorResponse: Map<*, *>) {}
}
