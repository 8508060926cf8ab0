/*
 * Routes FFmpegRunner events to UI-thread tasks. On start it posts a VideoCreateErrorTask with
 * context and onComplete. On finish it posts a DeleteOnExitCallbackTask with file, onComplete and
 * outputFile. Progress is ignored, and nothing is posted when activity is null.
 */
package app.video.task

import android.app.Activity
import android.content.Context
import java.io.File

internal class ExportCallback(
    private val activity: Activity?,
    private val file: File,
    private val onComplete:  (File) -> Unit,
    private val outputFile: File,
    private val context: Context,
) : FFmpegRunner.FFmpegListener {
    override fun onStart() {
        activity?.runOnUiThread(
            VideoCreateErrorTask(
                context,
                onComplete
            )
        )
    }

    override fun onFinish() {
        activity?.runOnUiThread(
            DeleteOnExitCallbackTask(
                file,
                onComplete,
                outputFile
        )
        )
    }

    override fun onProgress(progress: Float) {
    }

}
