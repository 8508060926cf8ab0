/*
 * Finishes the upload started by the background-removal click. On success it closes the progress
 * dialog, shows the server's message and deletes the uploaded file. It then logs the response as
 * JSON and hands any "image_url" to fragment.downloadImage. An error or a validation failure
 * instead finishes the progress and shows a retry toast.
 */
package app.talnedor

import android.util.Log
import android.widget.Toast
import app.network.ApiCallback
import app.ui.dialog.ProgressDialog2
import com.alvovan.adbanao.model.SuperResponse
import com.adbanao.R
import java.io.File

class UploadResultCallback(
        private val progressDialog: ProgressDialog2,
        private val fragment: RemoveBackgroundDialogFragment,
        private val file: File
    ) : ApiCallback<SuperResponse<Map<*, *>>>() {
        override fun onSuccess(result: SuperResponse<Map<*, *>>?) {
            // A null result makes the !! below throw after the dialog is dismissed, and the catch
            // logs it and shows a retry message.
            try {
                // Dismissed first so the dialog closes even if a later step throws.
                progressDialog.dismiss()
                // requireActivity throws once the fragment detaches. The catch then finds no
                // activity and shows no toast.
                val activity = fragment.requireActivity()
                Toast.makeText(
                    activity,
                        result!!.message, Toast.LENGTH_LONG
                )
                    .show()
                file.delete()
                Log.d("api_response", "api response: " + com.google.gson.Gson().toJson(result))
                // A null response map or a missing "image_url" key skips the download.
                val map = result.response as Map<*, *>?
                (map?.get("image_url") as String?)?.let { fragment.downloadImage(it) }
            } catch (e: Exception) {
                e.printStackTrace()
                fragment.activity?.let { Toast.makeText(it, R.string.try_again, Toast.LENGTH_LONG).show() }
            }
        }

        override fun showErrorMessage(error: String) {
            progressDialog.finishProgress()
            fragment.activity?.let { Toast.makeText(it, R.string.try_again, Toast.LENGTH_LONG).show() }
        }

        /**
         * Handled exactly like showErrorMessage.
         */
        override fun validationError(result: Map<*, *>) {
            progressDialog.finishProgress()
            fragment.activity?.let { Toast.makeText(it, R.string.try_again, Toast.LENGTH_LONG).show() }
        }
    }
