/*
 * Receives the result of one status item's file download and hands it to the activity's UI thread.
 * A failure runs StatusActionTask, and a success runs StatusDownloadSuccessTask with the
 * downloaded file.
 */
package app.status

import android.util.Log
import app.util.FileDownloadListener
import com.alvovan.adbanao.status.StatusActivity
import app.status2.StatusListModel
import java.io.File
import java.io.IOException

class DownloadCallback(
    private val statusActivity: StatusActivity, private val item: StatusListModel,
    private val title: String
) : FileDownloadListener {

    override fun onError(e: IOException?) {
        // The !! throws if the error arrives without an exception.
        Log.e("onfailure", "exception " + e!!.message)
        statusActivity.runOnUiThread(StatusActionTask(statusActivity, item, title))
    }

    override fun onDownloaded(file: File?) {
        statusActivity.runOnUiThread(
            StatusDownloadSuccessTask(statusActivity, file, item, title)
        )
    }

}
