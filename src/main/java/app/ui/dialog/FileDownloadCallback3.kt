/*
 * Moves a download's outcome onto the gradient picker activity's UI thread. An error runs
 * DownloadErrorRunnable, and a finished file runs ImageDownloadRunnable with the file and name.
 * When the fragment is detached, nothing runs.
 */
package app.ui.dialog

import app.util.FileDownloadListener
import java.io.File
import java.io.IOException

// Helper class for file download
class FileDownloadCallback3(
    private val fragment: GradientPickerFragment,
    private val listener: ProgressDialog2,
    private val name: String
) : FileDownloadListener {
    override fun onError(e: IOException) {
        fragment.activity?.runOnUiThread(DownloadErrorRunnable(listener, fragment))
    }

    override fun onDownloaded(file: File) {
        fragment.activity?.runOnUiThread(
            ImageDownloadRunnable(
                listener,
                fragment,
                file,
                name
            )
        )
    }
}
