/*
 * Handles the background-removal reply by closing the progress dialog, showing the server message
 * and opening a preview of the processed image. The preview's choices go to
 * RemoveBgPreviewListener, which receives the original path and the reply map. Failures finish the
 * progress dialog and show a retry toast.
 */
package app.ralretro.callback

import android.os.Bundle
import android.widget.Toast
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity
import com.adbanao.R
import app.ui.dialog.ProgressDialog2
import app.ui.dialog.RemoveBgPreviewDialog
import app.network.ApiCallback

class RemoveBgCallback(
    private val dialog: ProgressDialog2,
    private val activity: NeevEvriTiaDetailsActivity,
    private val imagePath: String,
) : ApiCallback<SuperResponse<Map<String, String>>>() {
    override fun onSuccess(response: SuperResponse<Map<String, String>>?) {
        dialog.dismiss()
        // The reply is asserted non-null with !!, so a null reply throws after the dialog has
        // already been dismissed.
        Toast.makeText(activity, response!!.message, Toast.LENGTH_LONG).show()
        val imageResponse = response.response as Map<String, String>?
        if (imageResponse != null) {
            val previewDialog = RemoveBgPreviewDialog()
            val bundle = Bundle()
            // The preview reads the processed image URL from the output_image argument.
            bundle.putString("output_image", imageResponse["image_url"])
            previewDialog.arguments = bundle
            previewDialog.listener = RemoveBgPreviewListener(activity, imagePath, imageResponse)
            previewDialog.show(activity.supportFragmentManager, "RemoveBgImagePreviewDialog")
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        dialog.finishProgress()
        Toast.makeText(activity, R.string.try_again, Toast.LENGTH_LONG).show()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        dialog.finishProgress()
        Toast.makeText(activity, R.string.try_again, Toast.LENGTH_LONG).show()
    }
}
