/*
 * Forwards the outcome of a file download to the UI thread of LayoutAdminActivity. A failure posts
 * LayoutDelayedRunnable and a finished download posts LayoutRefreshRunnable, each built from the
 * same activity, model, fileName and path. The exception and the downloaded File themselves are
 * not passed on.
 */
package app.admin.callbacks

import app.util.FileDownloadListener
import com.alvovan.adbanao.admin.activities.LayoutAdminActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import java.io.File
import java.io.IOException

class LayoutDownloadCallback(
    private val activity: LayoutAdminActivity,
    private val model: GetTemplatesModel,
    private val fileName: String?,
    private val path: String?
) : FileDownloadListener {

    /**
     * runOnUiThread runs the runnable at once when already on the UI thread, and otherwise queues
     * it there.
     */
    override fun onError(exception: IOException) {
        activity.runOnUiThread(
            LayoutDelayedRunnable(
                activity,
                model,
                fileName,
                path
            )
        )
    }

    override fun onDownloaded(downloadedFile: File) {
        activity.runOnUiThread(
            LayoutRefreshRunnable(
                activity,
                model,
                fileName,
                path
            )
        )
    }
}
