/*
 * Continues a template download on the UI thread. On failure it posts DownloadErrorTask with the
 * dialog, share callback and activity. On success it posts FfmpegCommandTask with the downloaded
 * file followed by every stored value. The four IntRef holders are passed as the same objects, so
 * any change FfmpegCommandTask makes to them is visible to whoever built this callback.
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

/**
 * Carries four Ref.IntRef callbacks plus layout state through to FfmpegCommandTask once the template
 * file has downloaded.
 */
class TemplateDownloadCallback(
    private val activity: Activity,
    private val listener: ProgressDialog2?,
    private val callback: ShareProgressCallback,
    private val folder: File,
    private val onProgressCallback: kotlin.jvm.internal.Ref.IntRef,
    private val onErrorCallback: kotlin.jvm.internal.Ref.IntRef,
    private val onCompleteCallback: kotlin.jvm.internal.Ref.IntRef,
    private val onFinishCallback: kotlin.jvm.internal.Ref.IntRef,
    private val file: File,
    private val frameLayout: FrameLayout,
    private val relativeLayoutParams1: Float,
    private val arrayOfBitmaps: Float,
    private val layoutId: View,
    private val templateId: String
) : FileDownloadListener {

    override fun onError(iOException: IOException) {
        activity.runOnUiThread(DownloadErrorTask(listener, callback, activity))
    }

    override fun onDownloaded(file: File) {
        // The downloaded file comes first and the constructor's file, this.file, seventh. The
        // parameter hides the property, so the qualifier decides which one each position receives.
        activity.runOnUiThread(
            FfmpegCommandTask(
                file,
                folder,
                onProgressCallback,
                onErrorCallback,
                onCompleteCallback,
                onFinishCallback,
                this.file,
                activity,
                frameLayout,
                relativeLayoutParams1,
                arrayOfBitmaps,
                layoutId,
                templateId,
                listener,
                callback
            )
        )
    }
}
