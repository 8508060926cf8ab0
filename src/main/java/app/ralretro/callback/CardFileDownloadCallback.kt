/*
 * Moves the outcome of a file download onto the UI thread. A failed download runs
 * DownloadFailureRunnable and a finished one runs ImageSaveRunnable, and extra and flag are passed
 * on only on success.
 */
package app.ralretro.callback

import app.ui.dialog.ProgressDialog2
import app.util.FileDownloadListener
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity
import java.io.File
import java.io.IOException

class CardFileDownloadCallback(private val activity: NeevEvriTiaDetailsActivity, private val dialog: ProgressDialog2, private val extra: String?, private val flag: Boolean) : FileDownloadListener {
    override fun onError(exception: IOException?) {
        activity.runOnUiThread(DownloadFailureRunnable(dialog, activity))
    }

    override fun onDownloaded(downloadedFile: File?) {
        activity.runOnUiThread(ImageSaveRunnable(dialog, activity, extra, flag))
    }
}
