/*
 * Relays an FFmpegRunner job to the UI thread. onStart posts FileResultErrorTask with the dialog,
 * onFinish posts AudioReadyTask with the onDone lambda and the stored file, and progress is only
 * logged.
 */
package app.video.task

import android.app.Activity
import android.util.Log

import java.io.File

import app.ui.dialog.ProgressDialog2

class FileResultCallback(
    private val activity: Activity,
    private val onDone: (File) -> Unit,
    private val file: File,
    private val listener: ProgressDialog2?
) : FFmpegRunner.FFmpegListener {

    override fun onStart() {
        Log.d("TestActivity", "onFailure")
        activity.runOnUiThread(FileResultErrorTask(listener, activity))
    }

    override fun onFinish() {
        activity.runOnUiThread(AudioReadyTask(onDone, file))
    }

    override fun onProgress(d: Float) {
        Log.d("TestActivity", "onProgress $d")
    }
}
