/*
 * Moves a retry download's outcome onto the activity's UI thread. An error runs
 * SubCategoryRefreshRunnable and success runs SubCategoryRefreshTask.
 */
package app.admin.callbacks

import app.util.FileDownloadListener
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity
import java.io.File
import java.io.IOException

class SubCategoryRetryDownloadCallback(private val activity: SubCategoryAdminActivity) : FileDownloadListener {
    override fun onError(e: IOException?) {
        activity.runOnUiThread(SubCategoryRefreshRunnable(activity))
    }

    override fun onDownloaded(file: File?) {
        activity.runOnUiThread(SubCategoryRefreshTask(activity))
    }
}
