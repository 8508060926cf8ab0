/*
 * Handles the background-removal result for the politics brand upload screen. On success it
 * dismisses the progress dialog, toasts the server message and shows a preview dialog for the
 * returned "image_url". The full response map and the original source go to a PhotoSourceHandler
 * that acts on the preview's outcome. General errors post a dismiss runnable, and validation
 * errors post a retry runnable, onto the UI thread.
 */
package app.ui

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.alvovan.adbanao.model.SuperResponse
import com.google.gson.Gson
import app.network.ApiCallback
import app.ui.dialog.ProgressDialog2
import app.ui.dialog.RemoveBgPreviewDialog

class RemoveBgCallback(private val fragment: UploadPoliticsBrandFragment, private val dialog: ProgressDialog2, private val source: String): ApiCallback<SuperResponse<Map<String, String>>>() {
    override fun onSuccess(response: SuperResponse<Map<String, String>>?) {
        if (fragment.context != null) {
            try {
                dialog.dismiss()
                Toast.makeText(fragment.requireContext(), response!!.message, Toast.LENGTH_LONG).show()
                Log.d("api_response", "api response: " + Gson().toJson(response))
                val output = response.response
                output?.let {
                    // This local dialog shadows the progress dialog property, so below this point
                    // "dialog" means the preview.
                    val dialog = RemoveBgPreviewDialog()
                    val bundle = Bundle()
                    bundle.putString("output_image", it["image_url"] as String?)
                    dialog.arguments = bundle

                    dialog.listener = PhotoSourceHandler(fragment, source, it)

                    dialog.show(fragment.childFragmentManager, "RemoveBgImagePreviewDialog")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        try {
            fragment.activity?.runOnUiThread(ProgressDismissRunnable(fragment, dialog))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        try {
            fragment.activity?.runOnUiThread(ProgressRetryRunnable(fragment, dialog))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
