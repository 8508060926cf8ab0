/*
 * Forwards download results to the story download screen on its UI thread. An error runs
 * StoryDownloadCompleteRunnable and a finished download runs StoryDownloadSuccessTask, and neither
 * receives the exception or the file.
 */
package app.listeners

import app.util.FileDownloadListener
import com.alvovan.adbanao.activities.StoryDownloadActivity
import java.io.File
import java.io.IOException

class StoryDownloadCallback(private val activity: StoryDownloadActivity) : FileDownloadListener {
    override fun onError(e: IOException?) {
        activity.runOnUiThread(StoryDownloadCompleteRunnable(activity))
    }

    override fun onDownloaded(file: File?) {
        activity.runOnUiThread(StoryDownloadSuccessTask(activity))
    }
}
