/*
 * Fills the details form from the result of a card scan request. On success it dismisses the
 * progress dialog and writes each scanned field into its text input, using an empty string for
 * null fields. The phone fields are set only when at least one number came back. On either error
 * path it calls finishProgress on the dialog and shows a try-again toast, leaving the form
 * unchanged.
 */
package app.ralretro.callback

import android.widget.EditText
import android.widget.Toast
import app.ui.dialog.ProgressDialog2
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity
import com.alvovan.adbanao.neev.model.ScanCardData
import com.google.android.material.textfield.TextInputLayout

class ScanCardFormCallback(private val dialog: ProgressDialog2, private val activity: NeevEvriTiaDetailsActivity) : ApiCallback<SuperResponse<ScanCardData>>() {
    override fun onSuccess(response: SuperResponse<ScanCardData>?) {
        // Dismissed before the null checks, so the dialog closes even when the reply or its data
        // is null.
        this.dialog.dismiss()
        if (response != null) {
            val scanCardData = response.response as ScanCardData?
            if (scanCardData != null) {
                // A text input layout whose edit text is null is skipped by the safe calls.
                var editText: EditText? = activity.findViewById<TextInputLayout>(R.id.businessNameTextInputLayout).editText
                editText?.setText(if (scanCardData.company_name != null) scanCardData.company_name else "")
                val mobile: List<String>? = scanCardData.mobile_number
                // With a single number, the phone and WhatsApp fields get the same value, since
                // first and last are the same element. With three or more numbers, the middle ones
                // are not used.
                if (mobile != null && !mobile.isEmpty()) {
                    editText = activity.findViewById<TextInputLayout>(R.id.phoneNumberTextInputLayout).editText
                    editText?.setText(scanCardData.mobile_number?.first() ?: "")
                    editText = activity.findViewById<TextInputLayout>(R.id.whatsAppNumberTextInputLayout).editText
                    editText?.setText(scanCardData.mobile_number?.last() ?: "")
                }
                editText = activity.findViewById<TextInputLayout>(R.id.addressTextInputLayout).editText
                editText?.setText(if (scanCardData.address != null) scanCardData.address else "")
                editText = activity.findViewById<TextInputLayout>(R.id.emailTextInputLayout).editText
                editText?.setText(if (scanCardData.email_id != null) scanCardData.email_id else "")
                editText = activity.findViewById<TextInputLayout>(R.id.websiteTextInputLayout).editText
                editText?.setText(if (scanCardData.website != null) scanCardData.website else "")
                editText = activity.findViewById<TextInputLayout>(R.id.tagLineTextInputLayout).editText
                editText?.setText(if (scanCardData.tag_line != null) scanCardData.tag_line else "")
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        dialog.finishProgress()
        Toast.makeText(activity, com.adbanao.R.string.try_again, Toast.LENGTH_LONG).show()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        dialog.finishProgress()
        Toast.makeText(activity, com.adbanao.R.string.try_again, Toast.LENGTH_LONG).show()
    }
}
