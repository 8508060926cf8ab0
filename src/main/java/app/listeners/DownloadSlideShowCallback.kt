/*
 * Routes a slideshow template download result back onto the UI thread: an error posts
 * DownloadSlideShowCountRunnable and a success posts DownloadCounterRunnable, both built from the
 * same activity.
 */
package app.listeners

import app.util.FileDownloadListener
import com.alvovan.adbanao.activities.DownloadSlideShowTemplateActivity
import java.io.File
import java.io.IOException

class DownloadSlideShowCallback(
    private val activity: DownloadSlideShowTemplateActivity
) : FileDownloadListener {

    override fun onError(e: IOException) {
        activity.runOnUiThread(DownloadSlideShowCountRunnable(activity))
    }

    override fun onDownloaded(file: File) {
        activity.runOnUiThread(DownloadCounterRunnable(activity))
    }
}
