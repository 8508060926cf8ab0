/*
 * Moves a Lottie file download result onto the activity's UI thread. It posts
 * LottieDownloadRunnable on an IOException and LottieDownloadCompleteRunnable when the file
 * arrives; neither the exception nor the file is passed on.
 */
package app.listeners

import app.util.FileDownloadListener
import com.alvovan.adbanao.activities.LottieFileDownloadActivity
import java.io.File
import java.io.IOException

class LottieDownloadCallback(private val activity: LottieFileDownloadActivity) : FileDownloadListener {

    override fun onError(e: IOException) {
        // Handle error
        activity.runOnUiThread(LottieDownloadRunnable(activity))
    }

    override fun onDownloaded(file: File) {
        // The file has been downloaded
        activity.runOnUiThread(LottieDownloadCompleteRunnable(activity))
    }
}
