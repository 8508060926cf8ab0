/*
 * Receives the result of a FileDownloader download and moves the follow-up onto the fragment's
 * activity UI thread. A failure runs ShowDownloadErrorRunnable; a success runs SaveImageRunnable
 * with the same progress dialog and the file name it was built with. If the fragment has no
 * activity by then, nothing runs.
 */
package app.talnedor

import app.ui.dialog.ProgressDialog2
import app.util.FileDownloadListener
import java.io.File
import java.io.IOException

class DownloadResultHandler(private val fragment: RemoveBackgroundDialogFragment, private val progressDialog: ProgressDialog2, private val imageFileName: String) :
    FileDownloadListener {
    override fun onError(e: IOException) {
            fragment.activity?.runOnUiThread(ShowDownloadErrorRunnable(progressDialog, fragment))
    }

    override fun onDownloaded(file: File) {
        fragment.activity?.runOnUiThread(SaveImageRunnable(progressDialog, fragment, imageFileName))
    }
}
