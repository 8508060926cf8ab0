package com.alvovan.adbanao.app

import android.util.Log
import androidx.work.ListenableWorker
import app.video.task.FFmpegRunner
import java.util.concurrent.CountDownLatch

/**
 * Writes the worker's outcome into slot 0 of the shared array and releases the waiting worker;
 * progress is only logged.
 */
class VideoCreateWorkCallback(
    private val results: Array<ListenableWorker.Result>,
    private val latch: CountDownLatch
) : FFmpegRunner.FFmpegListener {
    override fun onStart() {
        Log.d("TestActivity", "onFailure")
        results[0] = ListenableWorker.Result.failure()
        latch.countDown()
    }

    override fun onFinish() {
        results[0] = ListenableWorker.Result.success()
        latch.countDown()
    }

    override fun onProgress(progress: Float) {
        Log.d("TestActivity", "onProgress $progress")
    }
}
