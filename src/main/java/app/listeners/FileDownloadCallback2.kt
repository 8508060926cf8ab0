/*
 * Passes a finished download, on the UI thread, to an EditFileRunnable along with the sticker
 * name, and answers a failed download with a short toast on the edit screen.
 */
package app.listeners

import app.util.FileDownloadListener
import com.alvovan.adbanao.activities.EditActivity
import android.widget.Toast
import java.io.File
import java.io.IOException

internal class FileDownloadCallback2(
    private val activity: EditActivity,
    private val stickerName: String
) : FileDownloadListener {

    override fun onDownloaded(file: File) {
        activity.runOnUiThread(EditFileRunnable(file, activity, stickerName))
    }

    override fun onError(exception: IOException) {
        activity.runOnUiThread {
            Toast.makeText(activity, "Audio download failed", Toast.LENGTH_SHORT).show()
        }
    }
}
