/*
 * Forwards download results to the UI thread of LayoutAdminActivity. A failure posts
 * LayoutTemplateSelectRunnable and a completed download posts LayoutTemplateLoadRunnable, each
 * given the same activity, model, fileName and path. The IOException and the downloaded File are
 * not passed to either one.
 */
package app.admin.callbacks

import app.util.FileDownloadListener
import com.alvovan.adbanao.admin.activities.LayoutAdminActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import java.io.File
import java.io.IOException

class TemplateDownloadCallback(
    private val activity: LayoutAdminActivity,
    private val model: GetTemplatesModel,
    private val fileName: String?,
    private val path: String?
) : FileDownloadListener {

    /**
     * runOnUiThread runs the runnable directly when already on the UI thread, and otherwise queues
     * it there.
     */
    override fun onError(exception: IOException) {
        activity.runOnUiThread(
            LayoutTemplateSelectRunnable(
                activity,
                model,
                fileName,
                path
            )
        )
    }

    override fun onDownloaded(downloadedFile: File) {
        activity.runOnUiThread(
            LayoutTemplateLoadRunnable(
                activity,
                model,
                fileName,
                path
            )
        )
    }
}
