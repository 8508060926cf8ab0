/*
 * Runs one FFmpeg command as a WorkManager job. doWork starts a progress thread, starts the
 * command from the "command" input, then blocks on a latch until the callback records an outcome,
 * which it returns.
 */
package com.alvovan.adbanao.app

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.glide.VideoProgressRunnable
import app.video.task.FFmpegRunner
import java.util.concurrent.CountDownLatch

class VideoCreateWork(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(
    appContext,
    workerParams
) {
    /**
     * Public mutable field that starts at 0; doWork itself never changes it.
     */
    @JvmField
    var progress = 0

    override fun doWork(): Result {
        Thread(VideoProgressRunnable(this)).start()
        // A one-slot array lets VideoCreateWorkCallback write the outcome. It stays retry unless
        // the command fails or finishes before the return.
        val result = arrayOf<Result>(Result.retry())
        val latch = CountDownLatch(1)
        val data: Data = workDataOf("progress" to 0)
        // Publishes progress 0 before the command starts.
        setProgressAsync(data)
        val command = inputData.getString("command")
        FFmpegRunner.execute(
            command!!,
            0L,
            VideoCreateWorkCallback(result, latch),
        )
        try {
            // If the wait is interrupted, doWork returns whatever slot 0 holds at that moment.
            latch.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return result[0]
    }
}
