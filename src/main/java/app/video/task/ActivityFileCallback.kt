/*
 * Forwards FFmpegRunner results to the activity's UI thread. A failed command posts
 * AudioMergeFailTask with the dialog fragment, and a finished one posts FileGeneratedCallbackTask
 * with callback and file.
 */
package app.video.task

import android.app.Activity
import android.content.Context
import java.io.File

class ActivityFileCallback(
    private val activity: Activity?,
    private val callback: (File) -> Unit,
    private val file: File,
    private val action: androidx.fragment.app.DialogFragment,
    private val context: Context,
) : FFmpegRunner.FFmpegListener {
    /**
     * Progress is ignored, so only failure or completion is reported.
     */
    override fun onProgress(progress: Float) {
    }

    override fun onStart() {
        activity?.runOnUiThread(
            AudioMergeFailTask(action, context)
        )
    }

    override fun onFinish() {
        activity?.runOnUiThread(
            FileGeneratedCallbackTask(callback, file)
        )
    }
}
