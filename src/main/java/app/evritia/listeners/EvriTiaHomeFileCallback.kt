/*
 * Relays a file download outcome to EvriTiaHomePage on its UI thread. A downloaded file is opened
 * by HomePageOpenPdfRunnable, and an IOException runs DownloadErrorRunnable.
 */
package app.evritia.listeners

import app.util.FileDownloadListener
import com.alvovan.adbanao.evritia.activity.EvriTiaHomePage
import java.io.File
import java.io.IOException

class EvriTiaHomeFileCallback (private val page: EvriTiaHomePage): FileDownloadListener {

    override fun onError(e: IOException) {
        page.runOnUiThread(DownloadErrorRunnable(page))
    }

    override fun onDownloaded(file: File) {
        page.runOnUiThread(HomePageOpenPdfRunnable(page, file))
    }

}
