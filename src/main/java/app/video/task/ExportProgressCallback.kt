/*
 * Routes FFmpegRunner events from the append step to UI-thread tasks. On start it posts a
 * DialogDismissCallbackTask with the dialog, onDone and outputFile. On finish it posts a
 * CleanupTask that receives the dialog, all four files, onDone and resultFile. Progress events do
 * nothing, and with a null activity no task is posted.
 */
package app.video.task

import android.app.Activity
import app.ui.dialog.ProgressDialog2
import java.io.File

internal class ExportProgressCallback(
    private val activity: Activity?,
    private val videoSpec: ProgressDialog2,
    private val overlayFile: File?,
    private val outputFile: File,
    private val inputFile: File,
    private val previewFile: File,
    private val onDone: (File, Boolean) -> Unit,
    private val resultFile: File
) : FFmpegRunner.FFmpegListener {
    override fun onStart() {
        activity?.runOnUiThread(
            DialogDismissCallbackTask(
                videoSpec,
                onDone,
                outputFile
            )
        )
    }

    override fun onFinish() {
        activity?.runOnUiThread(
            CleanupTask(
                videoSpec,
                overlayFile,
                outputFile,
                inputFile,
                previewFile,
                onDone,
                resultFile
        )
        )
    }

    override fun onProgress(progress: Float) {
    }

}
