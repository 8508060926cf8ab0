/*
 * Reports the end of a file save to the AI image screen by posting one of two runnables to its UI
 * thread, chosen by outcome.
 */
package app.contentcreator.listeners

import app.util.FileDownloadListener
import com.alvovan.adbanao.content_creator.activites.AiImageMakerActivity
import java.io.File
import java.io.IOException

class FileSaveCallback(private val activity: AiImageMakerActivity) : FileDownloadListener {
    override fun onError(e: IOException) {
        activity.runOnUiThread(AiImageIncrementCheckRunnable(activity))
    }

    override fun onDownloaded(file: File) {
        activity.runOnUiThread(AiImageIncrementOnceRunnable(activity))
    }
}
