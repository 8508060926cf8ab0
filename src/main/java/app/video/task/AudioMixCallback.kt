/*
 * Turns the events of an FFmpegRunner job into tasks posted with activity.runOnUiThread. onStart
 * posts VideoErrorTask with only the progress dialog, share callback and activity. onFinish posts
 * StickerRenderTask with every constructor value in the same order. onProgress only logs, so the
 * dialog gets no progress updates from here.
 */
package app.video.task

import app.video.task.OutputFileGenerator.ShareProgressCallback
import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import java.io.File

import app.ui.dialog.ProgressDialog2

/**
 * onStart reports failure through VideoErrorTask; onFinish passes the mixed output and layout
 * values to StickerRenderTask.
 */
class AudioMixCallback(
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
        activity.runOnUiThread(VideoErrorTask(listener, callback, activity))
    }

    // Переопределение метода onFinish
    override fun onFinish() {
        // Posted to the UI thread because the task is given the FrameLayout and loader View, and
        // Android views may only be touched from that thread.
        activity.runOnUiThread(
            StickerRenderTask(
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
        // The progress value goes only to the log; neither the listener nor the share callback
        // hears about it.
        Log.d("TestActivity", "onProgress $d")
    }
}
