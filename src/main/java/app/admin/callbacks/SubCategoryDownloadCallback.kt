/*
 * Moves a file download's outcome onto the activity's UI thread. An error runs
 * SubCategoryPendingRunnable and a finished download runs SubCategoryPendingCheckRunnable.
 */
package app.admin.callbacks

import app.util.FileDownloadListener
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity
import java.io.File
import java.io.IOException

class SubCategoryDownloadCallback(private val activity: SubCategoryAdminActivity) : FileDownloadListener {
    override fun onError(e: IOException?) {
        activity.runOnUiThread(SubCategoryPendingRunnable(activity))
    }

    override fun onDownloaded(file: File?) {
        activity.runOnUiThread(SubCategoryPendingCheckRunnable(activity))
    }
}
