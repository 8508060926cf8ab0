package app.listeners

import android.widget.Toast
import app.util.FileDownloadListener
import com.alvovan.adbanao.activities.EditActivity
import java.io.File
import java.io.IOException

/**
 * Hands the downloaded file, together with [onComplete], to a [FileCallbackRunnable] on the UI thread.
 */
class EditFileCallback4(
    private val activity: EditActivity,
    private val onComplete: (File) -> Unit
) : FileDownloadListener {

    override fun onDownloaded(file: File) {
        activity.runOnUiThread(
            FileCallbackRunnable(file, onComplete)
        )
    }

    override fun onError(e: java.io.IOException) {
        activity.runOnUiThread { Toast.makeText(activity, "Error downloading file", Toast.LENGTH_LONG).show() }
    }
}
