/*
 * Carries a background file download's outcome back to the edit screen. An error posts
 * VideoDownloadFailRunnable with the progress dialog. Success posts FileGenerateRunnable with the
 * downloaded file, the target file, the dialog and the onDownloaded callback. Both are posted
 * through runOnUiThread, so they run on the main thread whichever thread reports the result.
 */
package app.listeners

import app.ui.dialog.ProgressDialog2
import app.util.FileDownloadListener
import com.alvovan.adbanao.activities.EditActivity
import java.io.File
import java.io.IOException

class FileDownloadCallback3(
    private val activity: EditActivity,
    private val progressDialog: ProgressDialog2,
    private val file: File,
    private val onDownloaded: (File, Boolean) -> Unit
) : FileDownloadListener {
    override fun onError(ex: IOException?) {
        activity.runOnUiThread(VideoDownloadFailRunnable(activity, progressDialog))
    }

    override fun onDownloaded(downloadedFile: File?) {
        activity.runOnUiThread(
            FileGenerateRunnable(
                downloadedFile,
                activity,
                file,
                progressDialog,
                onDownloaded
            )
        )
    }
}
