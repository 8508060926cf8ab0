/*
 * Hands a download listener's outcomes to the download activity, posting both error and
 * finished-file results to its UI thread.
 */
package app.listeners

import app.util.FileDownloadListener
import com.alvovan.adbanao.activities.LottieFileDownloadActivity
import java.io.File
import java.io.IOException

class DownloadCallback(val activity: LottieFileDownloadActivity) : FileDownloadListener {
    override fun onError(e: IOException?) {
        activity.runOnUiThread(LottieDownloadRunnable(activity))
    }

    override fun onDownloaded(file: File?) {
        activity.runOnUiThread(LottieDownloadTask(activity, file))
    }
}
