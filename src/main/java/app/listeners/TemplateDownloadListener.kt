/*
 * Counts template image downloads. Each success posts SetImagePathRunnable with the model and file
 * to the UI thread. Each error increments loadedCount and opens the editor once it equals
 * totalCount, so a failed image still counts toward completion.
 */
package app.listeners

import app.util.FileDownloadListener
import com.alvovan.adbanao.activities.DownloadTemplateImageActivity
import com.alvovan.adbanao.model.TemplatesImageModel
import java.io.File
import java.io.IOException

class TemplateDownloadListener(
    private val activity: DownloadTemplateImageActivity,
    private val model: TemplatesImageModel
) : FileDownloadListener {
    override fun onDownloaded(file: File?) {
        activity.runOnUiThread(SetImagePathRunnable(model, file, activity))
    }

    override fun onError(e: IOException?) {
        activity.loadedCount++
        if (activity.totalCount == activity.loadedCount) {
            activity.launchEditor()
        }
    }
}
