/*
 * Relays FFmpeg events for one processing run to the edit activity. Progress values are only
 * logged, and on finish EditCleanupRunnable runs on the UI thread with the input, output and
 * temporary files, the progress dialog and the completion callback.
 */
package app.listeners

import android.util.Log
import app.ui.dialog.ProgressDialog2
import app.video.task.FFmpegRunner
import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class ImageProcessCallback(private val activity: EditActivity, private val inputFile: File, private val outputFile: File, private val tempFile: File, private val progressDialog: ProgressDialog2, private val onComplete: (File) -> Unit) : FFmpegRunner.FFmpegListener {

    override fun onStart() {
        Log.d("TestActivity", "onFailure")
        activity.runOnUiThread(EditVideoErrorRunnable(progressDialog, activity))
    }


    override fun onProgress(progress: Float) {
        Log.d("TestActivity", "onProgress " + progress)
    }

    override fun onFinish() {
        activity.runOnUiThread(
            EditCleanupRunnable(
                inputFile, outputFile, activity, tempFile, progressDialog, onComplete
            )
        )
    }

}
