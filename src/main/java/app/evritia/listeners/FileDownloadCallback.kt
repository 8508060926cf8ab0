/*
 * Passes download results to the details screen. Each callback posts a runnable to the UI thread:
 * one reports the error and the other receives the downloaded file.
 */
package app.evritia.listeners

import app.util.FileDownloadListener
import com.alvovan.adbanao.evritia.activity.EvriTiaDetailsActivity
import java.io.File
import java.io.IOException

class FileDownloadCallback(private val activity: EvriTiaDetailsActivity) : FileDownloadListener {
    override fun onError(e: IOException?) {
        activity.runOnUiThread(DetailsSampleDownloadErrorRunnable(activity))
    }

    override fun onDownloaded(file: File?) {
        activity.runOnUiThread(ShowPdfRunnable(activity, file))
    }
}
