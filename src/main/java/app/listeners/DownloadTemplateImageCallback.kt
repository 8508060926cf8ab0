/*
 * Counts finished template image downloads on the activity's UI thread; once every expected file
 * is accounted for, the editor is launched.
 */
package app.listeners

import com.alvovan.adbanao.activities.DownloadTemplateImageActivity
import app.util.FileDownloadListener
import java.io.File
import java.io.IOException

class DownloadTemplateImageCallback(
    private val activity: DownloadTemplateImageActivity
) : FileDownloadListener {

    override fun onError(e: IOException?) {
        activity.runOnUiThread {
            // A failed download still counts, so one error cannot stall the launch.
            activity.loadedCount++
            if (activity.totalCount == activity.loadedCount) {
                activity.launchEditor()
            }
        }
    }

    override fun onDownloaded(file: File?) {
        // Success handling, including counting, is left to DownloadCompleteRunnable.
        activity.runOnUiThread(DownloadCompleteRunnable(activity, file))
    }
}
