/*
 * Handles the server's answer to the sheet upload. It closes the progress dialog, then either
 * reports failure or logs an analytics event, notifies the upload callback and closes the upload
 * dialog.
 */
package app.birthday.dialog

import android.os.Bundle
import android.widget.Toast

import com.alvovan.adbanao.model.SuperResponse
import com.adbanao.R
import com.google.firebase.analytics.FirebaseAnalytics

import app.network.ApiCallback
import app.birthday.model.BirthdayxlSheet
import app.ui.dialog.ProgressDialog2

class UploadResponseHandler(
    private val progressDialog: ProgressDialog2,
    private val dialog: ExcelUploadDialog
) : ApiCallback<SuperResponse<BirthdayxlSheet>>() {
    override fun onSuccess(superResponse: SuperResponse<BirthdayxlSheet>?) {
        // Nothing runs once the dialog has lost its context, so a detached dialog is left
        // untouched.
        if (dialog.context != null) {

            progressDialog.dismiss()
            superResponse?.response?.apply {
                try {
                    // The counts decide the outcome: success 0 with failed 3 is a failure, success
                    // 2 with failed 1 still counts as uploaded, and a null failed is read as 0.
                    if (success == 0 && (failed ?: 0) > 0) {
                        Toast.makeText(
                            dialog.context,
                            "Upload Failed. Please select valid xlsx file", Toast.LENGTH_LONG
                        ).show()

                        return
                    }
                    FirebaseAnalytics.getInstance(dialog.requireContext())
                        .logEvent("customer_excel_imported", Bundle())
                    Toast.makeText(dialog.context, "File uploaded successfully", Toast.LENGTH_LONG)
                        .show()
                    dialog.uploadCallback?.onComplete()
                    dialog.dismiss()
                } catch (e: Exception) {
                    // failures while reporting the result are ignored
                }
            }
        }
    }

    /**
     * Both error paths end the progress with finishProgress and show the same generic retry
     * message.
     */
    override fun showErrorMessage(errorMessage: String) {
            progressDialog.finishProgress()
            Toast.makeText(dialog.context, R.string.try_again, Toast.LENGTH_LONG).show()

    }

    override fun validationError(validationErrorResponse: Map<*, *>) {


            progressDialog.finishProgress()
            Toast.makeText(dialog.context, R.string.try_again, Toast.LENGTH_LONG).show()

    }
}
