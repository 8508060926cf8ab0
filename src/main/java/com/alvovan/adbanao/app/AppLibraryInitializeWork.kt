/*
 * Runs as a WorkManager job that, on API 26 and above, registers a high-importance notification
 * channel. Its id, name and description all come from the app_name string. The job then reports
 * success.
 */
package com.alvovan.adbanao.app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.alvovan.adbanao.R

class AppLibraryInitializeWork(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {

        // Notification channels exist only from API 26. Below that, the worker goes straight to
        // success.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val importance: Int = NotificationManager.IMPORTANCE_HIGH
            val mChannel =
                NotificationChannel(context.getString(R.string.app_name), context.getString(R.string.app_name), importance)
            mChannel.description = context.getString(R.string.app_name)

            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Registering an id that already exists does not add a second channel, so repeated
            // runs still leave one channel.
            notificationManager.createNotificationChannel(mChannel)

        }
        Log.d("work_manager", "work is completed")
        return Result.success()

    }
}
