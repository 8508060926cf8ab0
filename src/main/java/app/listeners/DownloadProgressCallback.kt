/*
 * Connects FFmpeg run events to the edit screen. Start and finish each post a runnable that holds
 * the progress dialog to the UI thread, while progress values are only logged. On finish, the
 * output file and the callback are passed on to VideoGenerateRunnable3.
 */
package app.listeners

import android.util.Log
import app.ui.dialog.ProgressDialog2
import app.video.task.FFmpegRunner
import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class DownloadProgressCallback(
    private val activity: EditActivity,
    private val file: File,
    private val task: ProgressDialog2,
    private val callback: Function1<File, Unit>
) :
    FFmpegRunner.FFmpegListener {

    override fun onStart() {
        Log.d("TestActivity", "onFailure")
        activity.runOnUiThread(VideoErrorTask2(task, activity))
    }

    override fun onFinish() {
        activity.runOnUiThread(VideoGenerateRunnable3(activity, file, task, callback))
    }

    override fun onProgress(progress: Float) {
        Log.d("TestActivity", "onProgress $progress")
    }
}
