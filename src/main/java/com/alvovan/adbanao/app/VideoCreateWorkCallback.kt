package com.alvovan.adbanao.app

import android.util.Log
import androidx.work.ListenableWorker
import app.video.task.FFmpegRunner

/**
 * Writes the worker's outcome into slot 0 of the shared array; progress is only logged.
 */
class VideoCreateWorkCallback(private val results: Array<ListenableWorker.Result>) : FFmpegRunner.FFmpegListener {
    override fun onFailure() {
        Log.d("TestActivity", "onFailure")
        results[0] = ListenableWorker.Result.failure()
    }

    override fun onSuccess() {
        results[0] = ListenableWorker.Result.success()
    }

    override fun onProgress(progress: Float) {
        Log.d("TestActivity", "onProgress $progress")
    }
}
