/*
 * Adapts FFmpeg runner events for the edit screen and posts UI work to the main thread. onStart
 * posts VideoErrorRunnable3. onFinish posts VideoGenerationRunnable2 with the target file, the
 * progress dialog and the callback. onProgress only writes a log line.
 */
package app.listeners

import android.util.Log
import app.ui.dialog.ProgressDialog2
import app.video.task.FFmpegRunner
import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class EditProgressListener(
    private val activity: EditActivity,
    private val file: File,
    private val progressDialog: ProgressDialog2,
    private val callback: (File?) -> Unit
) : FFmpegRunner.FFmpegListener {
    override fun onStart() {
        Log.d("TestActivity", "onFailure")
        activity.runOnUiThread(VideoErrorRunnable3(progressDialog, activity))
    }

    override fun onFinish() {
        activity.runOnUiThread(
            VideoGenerationRunnable2(
                activity,
                file,
                progressDialog,
                callback
            )
        )
    }

    override fun onProgress(progress: Float) {
        Log.d("TestActivity", "onProgress " + progress)

    }
}
