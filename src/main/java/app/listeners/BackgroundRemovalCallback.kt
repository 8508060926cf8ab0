/*
 * Bridges a file download to the background-removal screen. A failed download posts
 * ImageDownloadFailRunnable, and a finished one posts SaveCroppedImageRunnable. Both run on the UI
 * thread, so they can work with the progress dialog and the views.
 */
package app.listeners

import app.ui.dialog.ProgressDialog2
import app.util.FileDownloadListener
import com.alvovan.adbanao.activities.BackgroundRemovalActivity
import java.io.File
import java.io.IOException

class BackgroundRemovalCallback(
    private val activity: BackgroundRemovalActivity,
    private val progressDialog: ProgressDialog2,
    private val filePath: String,
    private val removeBackground: Boolean
) : FileDownloadListener {
    override fun onError(e: IOException?) {
        activity.runOnUiThread(
            ImageDownloadFailRunnable(
                progressDialog,
                activity
            )
        )
    }

    /**
     * The downloaded file argument is not used; the runnable gets the filePath and
     * removeBackground given at construction.
     */
    override fun onDownloaded(file: File?) {
        activity.runOnUiThread(
            SaveCroppedImageRunnable(
                progressDialog,
                activity,
                filePath,
                removeBackground
            )
        )
    }
}
