/*
 * Relays FFmpegRunner events for EditActivity. Progress is only logged, and onFinish hands the
 * file, progress dialog and callback to VideoGenerateRunnable5.
 */
package app.listeners

import android.util.Log
import app.ui.dialog.ProgressDialog2
import app.video.task.FFmpegRunner
import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class DownloadProgressListener (val activity: EditActivity, val file: File, val renderer: ProgressDialog2, val callback: (File)->Unit) : FFmpegRunner.FFmpegListener{
    override fun onStart() {
        Log.d("TestActivity","onFailure")
        activity.runOnUiThread(VideoErrorRunnable2(renderer,activity))
    }

    override fun onProgress(progress: Float) {
        Log.d("TestActivity","onProgress "+progress)
    }

    override fun onFinish() {
        // runOnUiThread makes the runnable touch the dialog and views on the main thread, whatever
        // thread FFmpeg reports from.
        activity.runOnUiThread(VideoGenerateRunnable5(activity,file,renderer,callback))
    }

}
