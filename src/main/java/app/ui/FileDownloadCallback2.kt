/*
 * Bridges a download listener back to UploadPoliticsBrandFragment by posting both outcomes to the
 * fragment's activity UI thread. A failure runs ImageDownloadFailureRunnable, and a finished
 * download runs CropSaveRunnable with the file name and open flag. If the fragment has no
 * activity, neither outcome runs anything.
 */
package app.ui

import app.ui.dialog.ProgressDialog2
import app.util.FileDownloadListener
import java.io.File
import java.io.IOException

class FileDownloadCallback2(
    private val fragment: UploadPoliticsBrandFragment,
    private val progressDialog: ProgressDialog2,
    private val fileName: String,
    private val openAfterSave: Boolean
) : FileDownloadListener {
    override fun onError(e: IOException) {
        fragment.activity?.let { activity ->
            activity.runOnUiThread(
                ImageDownloadFailureRunnable(progressDialog, fragment)
            )
        }
    }

    override fun onDownloaded(file: File) {
        fragment.activity?.let { activity ->
            activity.runOnUiThread(
                CropSaveRunnable(progressDialog, fragment, fileName, openAfterSave)
            )
        }
    }
}
