/*
 * Hands a downloaded file to the callback on the host's UI thread, and skips it if the host has no
 * activity. Download errors are ignored.
 */
package app.ui

import app.util.FileDownloadListener
import java.io.File
import java.io.IOException

class FileDownloadListenerImpl(
    val host: androidx.fragment.app.Fragment,
    val fileCallback: (File) -> Unit
) : FileDownloadListener {

    override fun onError(exception: IOException) {
    }

    override fun onDownloaded(file: File) {
        if (host.activity != null) {
            host.activity!!.runOnUiThread {
                fileCallback.invoke(file)
            }
        }
    }
}
