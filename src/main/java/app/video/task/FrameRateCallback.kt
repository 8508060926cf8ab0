/*
 * Routes FFmpegRunner events to UI-thread tasks. Start posts a FramerateFailureTask, and finish
 * posts a FramerateSuccessTask with onComplete and outputFile. Neither runs when activity is null.
 */
package app.video.task

import android.app.Activity
import android.content.Context
import android.util.Log
import java.io.File

internal class FrameRateCallback(
    private val activity: Activity?,
    private val onComplete:  (File) -> Unit,
    private val outputFile: File,
    private val context: Context,
) : FFmpegRunner.FFmpegListener {
    override fun onStart() {
        activity?.runOnUiThread(
            FramerateFailureTask(
                context,
                onComplete
            )
        )
    }

    override fun onFinish() {
        activity?.runOnUiThread(
            FramerateSuccessTask(
                onComplete,
                outputFile
        )
        )
    }

    override fun onProgress(progress: Float) {
        // Logs a fixed message at error level on every progress event, without the progress value.
        Log.e(
            "VideoGenerator",
            "appendVideoOneAfterOther changeFramerate onProress"
        )
    }
}
