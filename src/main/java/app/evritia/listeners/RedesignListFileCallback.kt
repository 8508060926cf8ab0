/*
 * Relays a file download outcome to RedesignEvriTiaListActivity through runOnUiThread, so the
 * runnables touch views on the main thread. A downloaded file goes to OpenPdfRunnable, and an
 * IOException to SampleDownloadErrorRunnable.
 */
package app.evritia.listeners

import app.util.FileDownloadListener
import com.alvovan.adbanao.evritia.activity.RedesignEvriTiaListActivity
import java.io.File
import java.io.IOException

class RedesignListFileCallback(private val activity: RedesignEvriTiaListActivity) : FileDownloadListener {

    override fun onError(e: IOException) {
        activity.runOnUiThread(SampleDownloadErrorRunnable(activity))
    }

    override fun onDownloaded(file: File) {
        activity.runOnUiThread(OpenPdfRunnable(activity, file))
    }

}
