/*
 * Passes download events from a background listener to StoryDownloadActivity's UI thread. An error
 * posts StoryDownloadCompleteRunnable, and each downloaded file posts StoryDownloadCountRunnable.
 */
package app.listeners

import com.alvovan.adbanao.activities.StoryDownloadActivity
import app.util.FileDownloadListener
import java.io.File
import java.io.IOException

class StoryDownloadCallback2(val activity: StoryDownloadActivity) : FileDownloadListener {
    override fun onError(e: IOException) {
        activity.runOnUiThread(StoryDownloadCompleteRunnable(activity))
    }

    override fun onDownloaded(file: File) {
        activity.runOnUiThread(StoryDownloadCountRunnable(activity))
    }
}
