/*
 * Moves the result of a product image download onto the UI thread. A failure posts
 * DownloadFailureTask with the progress dialog, and success posts CroppedImageUpdater with the
 * product's id, name and description.
 */
package app.listeners

import app.ui.dialog.ProgressDialog2
import app.util.FileDownloadListener
import com.alvovan.adbanao.activities.ProductInfoEnterActivity
import java.io.File
import java.io.IOException

class ProductInfoDownloadCallback(
    private val activity: ProductInfoEnterActivity,
    private val productId: String,
    private val productName: String,
    private val productDescription: String,
    private val progressDialog: ProgressDialog2
) : FileDownloadListener {
    override fun onError(e: IOException) {
        activity.runOnUiThread(
            DownloadFailureTask(
                progressDialog,
                activity
            )
        )
    }

    /**
     * The downloaded imageFile itself is not forwarded; CroppedImageUpdater gets only the stored
     * product fields and the dialog.
     */
    override fun onDownloaded(imageFile: File) {
        // File downloaded successfully
        activity.runOnUiThread(
            CroppedImageUpdater(
                activity,
                productId,
                productName,
                productDescription,
                progressDialog
            )
        )
    }
}
