package app.ui

import app.util.FileDownloadListener
import java.io.File
import java.io.IOException

class ActivityFileCallback(private val fragment: BackgroundColorFragment, private val callback: (File) -> Unit) : FileDownloadListener {
    override fun onDownloaded(file: File) {
        // Runs the callback on the UI thread; it is silently dropped when the fragment is
        // detached.
        fragment.activity?.runOnUiThread { callback(file) }
    }

    override fun onError(e: IOException) {
        // Errors are ignored
    }

}
