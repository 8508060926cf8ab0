package com.alvovan.adbanao.activities

import android.graphics.Bitmap
import app.listeners.ImagePathResolveRunnable
import app.util2.AppUtils
import app.video.task.ImageUtil

/**
 * Saves a time-named JPEG into cacheDir, then hands its path to ImagePathResolveRunnable on the UI thread.
 */
suspend fun saveJpegToCache(activity: EditActivity,bitmap:Bitmap) {
        val fileName = AppUtils.appendTimeMillis(StringBuilder(), ".jpeg")
        val result = ImageUtil.saveBitmapAsync(
            bitmap,
            fileName,
            activity.cacheDir.path,
            format = Bitmap.CompressFormat.JPEG
        )

        activity.runOnUiThread(
            ImagePathResolveRunnable(result.path, activity)
        )

}
