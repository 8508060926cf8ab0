/*
 * Adapts a download listener to a fragment: the downloaded file goes to the callback on the UI
 * thread, and an IOException shows a long toast. Both are skipped when the fragment has no
 * activity.
 */
package app.ui

import android.widget.Toast
import app.util.FileDownloadListener
import java.io.File
import java.io.IOException

class ActivityFileCallback(private val fragment: BackgroundColorFragment, private val callback: (File) -> Unit) : FileDownloadListener {
    override fun onDownloaded(file: File) {
        fragment.activity?.runOnUiThread { callback(file) }
    }

    override fun onError(e: IOException) {
        fragment.activity?.let { it.runOnUiThread { Toast.makeText(it, "Fail to download image", Toast.LENGTH_LONG).show() } }
    }

}
