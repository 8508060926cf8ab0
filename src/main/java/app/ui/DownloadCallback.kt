package app.ui

import app.ui.dialog.ProgressDialog2
import app.util.FileDownloadListener
import java.io.File
import java.io.IOException

// Passes download results to the host fragment on the UI thread
class DownloadCallback(
    private val host: EffectsFragment,
    private val progressDialog: ProgressDialog2,
    private val fileName: String,
    private val innerFolder: String
) : FileDownloadListener {

    /**
     * If the activity is null, nothing is posted and the error goes unhandled here.
     */
    override fun onError(e: IOException) {
        // Switch to UI thread to handle the error
        host.activity?.runOnUiThread(DownloadErrorRunnable(host, progressDialog))
    }

    /**
     * The file, fileName and innerFolder pass unchanged to ImageSaveRunnable. Nothing runs if the
     * activity is gone.
     */
    override fun onDownloaded(file: File) {
        // Switch to UI thread to handle the successfully downloaded file
        host.activity?.runOnUiThread(ImageSaveRunnable(host, progressDialog, file, fileName, innerFolder))
    }
}
