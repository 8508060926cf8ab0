/*
 * Forwards FFmpegRunner results to the activity's UI thread. A failed command posts
 * AudioErrorCallbackTask, and a finished one posts DeleteFileCallbackTask with file, callback and
 * out.
 */
package app.video.task

import android.app.Activity
import android.content.Context
import java.io.File

class ActivityDownloadCallback(
    private val activity: Activity?,
    private val file: File,
    private val callback: (File) -> Unit,
    private val out: File,
    private val context: Context,
) : FFmpegRunner.FFmpegListener {
    override fun onProgress(progress: Float) {
    }

    override fun onStart() {
        // FFmpegRunner calls onStart when the command fails. With a null activity nothing is
        // posted.
        activity?.runOnUiThread(AudioErrorCallbackTask(context, callback))
    }

    override fun onFinish() {
        activity?.runOnUiThread(
            DeleteFileCallbackTask(
                file,
                callback,
                out
            )
        )
    }
}
