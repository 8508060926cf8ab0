package app.video.task

import android.app.Activity
import android.content.Context
import android.util.Log

import java.io.File

/**
 * activity is nullable; when it is null, both start and finish events are silently dropped.
 */
class VideoSpeedCallback(
    private val activity: Activity?,
    private val onDone: (File) -> Unit,
    private val file: File,
    private val context: Context
) : FFmpegRunner.FFmpegListener {

    // Метод onStart, вызывается при ошибке операции
    override fun onStart() {
        // This start runnable gets context and onDone rather than a progress dialog.
        activity?.runOnUiThread(EndFrameErrorTask(context, onDone))
    }

    // Метод onFinish, вызывается при завершении операции
    override fun onFinish() {
        activity?.runOnUiThread(SpeedUpSuccessTask(onDone, file))
    }

    // Метод onProgress, вызывается для сообщения о прогрессе (только пишет в лог)
    override fun onProgress(d: Float) {
        Log.e("VideoGeneratorUtil", "appendVideoOneAfterOther speedUpVideo onProgress")
    }
}
