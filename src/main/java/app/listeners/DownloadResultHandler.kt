/*
 * Sends a file download's outcome back to EditActivity's UI thread. An IOException posts
 * DownloadFailureRunnable with the progress dialog, and a finished download posts
 * ImageSaveRunnable with the dialog, file name and replace flag.
 */
package app.listeners

import app.ui.dialog.ProgressDialog2
import app.util.FileDownloadListener
import com.alvovan.adbanao.activities.EditActivity
import java.io.File
import java.io.IOException

internal class DownloadResultHandler(
    private val activity: EditActivity,
    private val dialog: ProgressDialog2,
    private val fileName: String,
    private val replaceExisting: Boolean
) : FileDownloadListener {

    override fun onError(ex: IOException) {
        activity.runOnUiThread(
            DownloadFailureRunnable(
                dialog,
                activity
            )
        )
    }

    /**
     * The downloaded File is not passed on, so the runnable receives only fileName.
     */
    override fun onDownloaded(file: File) {
        activity.runOnUiThread(
            ImageSaveRunnable(
                dialog,
                activity,
                fileName,
                replaceExisting
            )
        )
    }
}
