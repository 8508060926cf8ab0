/*
 * Tracks template image downloads for the story screen. A success hands the file to
 * StoryImageSaver on the UI thread, and a failure still counts toward loadedCount.
 */
package app.listeners

import app.util.FileDownloadListener
import com.alvovan.adbanao.activities.StoryDownloadActivity
import com.alvovan.adbanao.model.TemplatesImageModel
import java.io.File
import java.io.IOException

class TemplateImageDownloadCallback(
    private val activity: StoryDownloadActivity,
    private val model: TemplatesImageModel
) : FileDownloadListener {

    override fun onError(e: IOException) {
        activity.loadedCount++
        if (activity.totalCount == activity.loadedCount) {
            activity.openStoryViewer()
        }
    }

    override fun onDownloaded(filePath: File) {
        activity.runOnUiThread(StoryImageSaver(model, filePath, activity))
    }
}
