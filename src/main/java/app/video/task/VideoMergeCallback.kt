/*
 * Sends FFmpegRunner events to the UI thread. onStart posts VideoCreateFailTask, onFinish posts
 * StickerRenderRetryTask with all stored values, and progress only goes to the log. Whoever builds
 * it supplies the layout, output file, dialog and share callback that the finish path needs.
 */
package app.video.task

import app.video.task.OutputFileGenerator.ShareProgressCallback
import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import java.io.File

import app.ui.dialog.ProgressDialog2

class VideoMergeCallback(
    private val activity: Activity,
    private val frameLayout: FrameLayout,
    private val posX: Float,
    private val posY: Float,
    private val loaderView: View,
    private val text: String,
    private val outFile: File,
    private val listener: ProgressDialog2?,
    private val callback: ShareProgressCallback
) : FFmpegRunner.FFmpegListener {

    // Переопределение метода onStart
    override fun onStart() {
        Log.d("TestActivity", "onFailure")
        // The failure task gets only the dialog, share callback and activity; the layout values
        // and output file are not passed.
        activity.runOnUiThread(VideoCreateFailTask(listener, callback, activity))
    }

    // Переопределение метода onFinish
    override fun onFinish() {
        // Every stored value, including outFile, goes to StickerRenderRetryTask in constructor
        // order.
        activity.runOnUiThread(
            StickerRenderRetryTask(
                activity,
                frameLayout,
                posX,
                posY,
                loaderView,
                text,
                outFile,
                listener,
                callback
            )
        )
    }

    // Переопределение метода onProgress
    override fun onProgress(d: Float) {
        // Progress is logged and otherwise dropped; the dialog is not updated from here.
        Log.d("TestActivity", "onProgress $d")
    }
}
