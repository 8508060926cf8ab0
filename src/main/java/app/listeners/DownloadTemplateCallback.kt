/*
 * Turns download results into UI-thread work. A failure runs DownloadCountRunnable and a finished
 * download runs DownloadCounterRunnable2; neither runnable receives the exception or the file.
 */
package app.listeners

import com.alvovan.adbanao.activities.DownloadTemplateImageActivity
import app.util.FileDownloadListener
import java.io.File
import java.io.IOException

class DownloadTemplateCallback(private val activity: DownloadTemplateImageActivity) : FileDownloadListener{
    override fun onError(e: IOException?) {
        activity.runOnUiThread(DownloadCountRunnable(activity))

    }

    override fun onDownloaded(file: File?) {
        activity.runOnUiThread(DownloadCounterRunnable2(activity))

    }
}
