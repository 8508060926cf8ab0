/*
 * Tracks story downloads for StoryDownloadActivity. A failure counts toward loadedCount and opens
 * the story viewer once every expected download is accounted for. A success passes the file to
 * FileReadyTask on the UI thread.
 */
package app.listeners

import app.util.FileDownloadListener
import com.alvovan.adbanao.activities.StoryDownloadActivity
import java.io.File
import java.io.IOException

class DownloadCallbackImpl(
    private val activity: StoryDownloadActivity
): FileDownloadListener {

    override fun onError(e: IOException) {
        activity.loadedCount++
        if (activity.totalCount == activity.loadedCount) {
            activity.openStoryViewer()
        }
    }

    override fun onDownloaded(localUriFileToHandle: File) {
        activity.runOnUiThread(
            FileReadyTask(activity, localUriFileToHandle)
        )
    }

}
