/*
 * Adapts FileDownloadListener to a (File?) callback: the downloaded file on success, null on any
 * error.
 */
package app.billing

import app.util.FileDownloadListener
import java.io.File
import java.io.IOException

internal class FileResultCallback(private val callback: (File?) -> Unit) : FileDownloadListener {
    override fun onDownloaded(file: File) {
        callback(file)
    }

    override fun onError(exception: IOException?) {
        callback(null)
    }
}
