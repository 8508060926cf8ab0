/*
 * Picks up the result of a file download on the UI thread. A failure posts VideoDownloadErrorTask
 * with the dialog, share callback and activity. A success posts OverlayImageTask, which gets the
 * freshly downloaded file together with every constructor value.
 */
package app.video.task

import app.video.task.OutputFileGenerator.ShareProgressCallback
import android.app.Activity
import android.view.View
import android.widget.FrameLayout

import java.io.File
import java.io.IOException

import app.ui.dialog.ProgressDialog2
import app.util.FileDownloadListener

class FileDownloadCallback(
    private val activity: Activity,
    private val listener: ProgressDialog2?,
    private val callback: ShareProgressCallback,
    private val file: File,
    private val frameLayout: FrameLayout,
    private val frameLayoutParams1: Float,
    private val str: Float,
    private val loaderView: View,
    private val str1: String?
) : FileDownloadListener {

    // Переопределенный метод для обработки ошибки
    override fun onError(iOException: IOException) {
        activity.runOnUiThread(VideoDownloadErrorTask(listener, callback, activity))
    }

    // Переопределенный метод для обработки успешной загрузки
    override fun onDownloaded(file: File) {
        // OverlayImageTask gets two files: first the downloaded one, then the one given at
        // construction. The parameter hides the property of the same name, which is why the second
        // needs the qualified this.
        activity.runOnUiThread(
            OverlayImageTask(
                activity,
                file,
                this@FileDownloadCallback.file,
                frameLayout,
                frameLayoutParams1,
                str,
                loaderView,
                str1,
                listener,
                callback
            )
        )
    }
}
