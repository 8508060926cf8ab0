/*
 * Reacts only to a failed download, posting DeleteCacheFileRunnable with the given file path to
 * the dashboard's UI thread. A successful download does nothing.
 */
package app.listeners

import com.alvovan.adbanao.activities.DashboardActivity

import java.io.File
import java.io.IOException

import app.util.FileDownloadListener

class FileDownloadCallback(
    private val activity: DashboardActivity,
    private val filePath: String
) : FileDownloadListener {
    override fun onDownloaded(file: File) {
    }

    override fun onError(e: IOException?) {
        activity.runOnUiThread(DeleteCacheFileRunnable(activity, filePath))
    }
}
