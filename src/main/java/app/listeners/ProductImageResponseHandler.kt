/*
 * Handles the background-removal reply for a product image. It closes the waiting dialog, reads
 * the image URL from the reply map, opens a second progress dialog and downloads the image into
 * the cache directory, where ProductInfoDownloadCallback takes over. Errors end the progress
 * dialog and show a retry toast.
 */
package app.listeners

import android.os.Bundle
import android.widget.Toast
import app.collage.template.download.FileDownloader
import app.network.ApiCallback
import app.ui.dialog.ProgressDialog2
import com.alvovan.adbanao.activities.ProductInfoEnterActivity
import com.alvovan.adbanao.model.SuperResponse
import com.adbanao.R

class ProductImageResponseHandler(
    private val progressDialog: ProgressDialog2,
    private val activity: ProductInfoEnterActivity,
    private val fileName: String
) : ApiCallback<SuperResponse<Map<String, String>>>() {


    override fun onSuccess(superResponse: SuperResponse<Map<String, String>>?) {
        // When the activity is closing, the reply is dropped and the dialog is left open.
        if (activity.isFinishing) return
        progressDialog.dismiss()
        // With no response map nothing is downloaded, though the first dialog is already closed.
        if (superResponse?.response == null) return

        val imageData = superResponse.response
        val imageUrl = imageData?.get("image_url")
        val bgRemoveUseLogId = imageData?.get("bg_remove_use_log_id")

        // Show download progress dialog
        val downloadDialog = ProgressDialog2()
        downloadDialog.show(activity.supportFragmentManager, "CustomProgressDialog")
        val bundle = Bundle()
        bundle.putString("title", "Downloading image")
        downloadDialog.arguments = bundle

        // Download image, named after the last six digits of the current time
        val timestamp = "${System.currentTimeMillis()}"
        // A time string ending in 123456 yields the file name 123456_V_output.png.
        val downloadFilename = timestamp.substring(timestamp.length - 6)
        val outputFileName = "${downloadFilename}_V_output.png"

        FileDownloader.downloadFile(
            imageUrl,
            activity.cacheDir.path,
            outputFileName,
            ProductInfoDownloadCallback(activity, outputFileName, imageUrl.orEmpty(), fileName, downloadDialog)
        )
    }

    override fun showErrorMessage(errorMessage: String) {
        try {
            progressDialog.finishProgress()
            Toast.makeText(activity, R.string.try_again, Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        try {
            progressDialog.finishProgress()
            Toast.makeText(activity, R.string.try_again, Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
