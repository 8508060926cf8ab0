/*
 * Sends the outcome of an edit-screen file download to the UI thread. A failure goes to
 * EditDownloadFailRunnable with the progress dialog. A success goes to ImageOverVideoRunnable
 * together with the output file, the file names, the dialog and the completion lambda.
 */
package app.listeners

import com.alvovan.adbanao.activities.EditActivity
import app.ui.dialog.ProgressDialog2
import app.util.FileDownloadListener
import java.io.File
import java.io.IOException

class EditImageDownloadCallback(
    private val activity: EditActivity,
    private val presenter: ProgressDialog2,
    private val outputFile: File,
    private val fileNames: List<String>,
    private val onDownloaded: (File) -> Unit
) : FileDownloadListener {

    override fun onError(e: IOException?) {
        // The same dialog goes to the failure runnable, which can then dismiss it.
        activity.runOnUiThread(EditDownloadFailRunnable(presenter, activity))
    }

    /**
     * A null file is passed on unchanged to ImageOverVideoRunnable.
     */
    override fun onDownloaded(file: File?) {
        activity.runOnUiThread(
            ImageOverVideoRunnable(
                activity, file,
                outputFile, fileNames, presenter, onDownloaded
            )
        )
    }
}
