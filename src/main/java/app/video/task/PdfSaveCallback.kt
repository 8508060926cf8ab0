/*
 * Maps FFmpegRunner events onto UI-thread tasks. onStart posts PdfSaveErrorTask with the dialog,
 * share callback and activity. onFinish posts StickerRenderAltTask, passing the frame, position,
 * loader view, text, file, dialog and callback in constructor order. onProgress only logs.
 */
package app.video.task

import app.video.task.OutputFileGenerator.ShareProgressCallback
import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import java.io.File

import app.ui.dialog.ProgressDialog2

class PdfSaveCallback(
    private val activity: Activity,
    private val frameLayout: FrameLayout,
    private val posX: Float,
    private val posY: Float,
    private val loaderView: View,
    private val text: String,
    private val file: File,
    private val listener: ProgressDialog2?,
    private val callback: ShareProgressCallback
) : FFmpegRunner.FFmpegListener {

    // Переопределенная функция для обработки ошибки
    override fun onStart() {
        Log.d("TestActivity", "onFailure")
        activity.runOnUiThread(PdfSaveErrorTask(listener, callback, activity))
    }

    // Переопределенная функция для обработки завершения
    override fun onFinish() {
        // Posted through runOnUiThread because the task receives views that Android lets only the
        // UI thread change.
        activity.runOnUiThread(StickerRenderAltTask(activity, frameLayout, posX, posY, loaderView, text, file, listener, callback))
    }

    // Переопределенная функция для обработки прогресса
    override fun onProgress(d: Float) {
        Log.d("TestActivity", "onProgress $d")
    }
}
