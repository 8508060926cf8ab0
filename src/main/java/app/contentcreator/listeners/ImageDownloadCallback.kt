/*
 * Forwards a download's outcome to the activity's UI thread: an IOException posts
 * ImageCounterRunnable, while a finished download posts AiImageIncrementRunnable and ignores the
 * file itself.
 */
package app.contentcreator.listeners

import com.alvovan.adbanao.content_creator.activites.AiImageMakerActivity
import app.util.FileDownloadListener
import java.io.File
import java.io.IOException

class ImageDownloadCallback(private val activity: AiImageMakerActivity) : FileDownloadListener {
    override fun onError(exception: IOException) {
        activity.runOnUiThread(ImageCounterRunnable(activity))

    }

    override fun onDownloaded(file: File?) {
        activity.runOnUiThread(AiImageIncrementRunnable(activity))
    }
}
