/*
 * Reacts to a template download started from the dashboard by posting work to the UI thread: a
 * failure posts DownloadFailedRunnable, a success posts TrimImageRunnable.
 */
package app.listeners

import app.ui.dialog.ProgressDialog2
import app.util.FileDownloadListener
import com.alvovan.adbanao.activities.DashboardActivity
import java.io.File
import java.io.IOException

class DashboardDownloadCallback(
    private val activity: DashboardActivity,
    private val listener: ProgressDialog2,
    private val templateName: String,
    private val templateType: String?,
    private val templateKey: String,
    private val templatePath: String?
) : FileDownloadListener {

    override fun onError(e: IOException) {
        activity.runOnUiThread(DownloadFailedRunnable(listener, activity))
    }

    override fun onDownloaded(file: File) {
        // The downloaded file itself is not passed on; the runnable gets only the stored template
        // name, type, key and path.
        activity.runOnUiThread(TrimImageRunnable(listener, activity, templateName, templateType, templateKey, templatePath))
    }
}
