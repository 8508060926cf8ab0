/*
 * Bridges FFmpegRunner events to EditActivity's UI thread. It holds the source and target files,
 * the ProgressDialog2 and the onFileReady callback for use when processing ends.
 */
package app.listeners

import android.util.Log
import com.alvovan.adbanao.activities.EditActivity
import app.ui.dialog.ProgressDialog2
import app.video.task.FFmpegRunner
import java.io.File

class EditFileCallback(
    private val activity: EditActivity,
    private val sourceFile: File,
    private val targetFile: File,
    private val processor: ProgressDialog2,
    private val onFileReady: (File) -> Unit
) : FFmpegRunner.FFmpegListener {
    override fun onStart() {
        Log.d("TestActivity", "onFailure")
        activity.runOnUiThread(
            VideoErrorRunnable(processor, activity)
        )
    }

    override fun onFinish() {
        // runOnUiThread runs VideoGenerationRunnable at once when already on the main thread and
        // posts it otherwise.
        activity.runOnUiThread(
            VideoGenerationRunnable(
                sourceFile,
                activity,
                targetFile, processor,onFileReady
            )
        )
    }

    /**
     * Progress is only logged; nothing on screen changes here.
     */
    override fun onProgress(progress: Float) {
        Log.d("TestActivity", "onProgress $progress")
    }
}
