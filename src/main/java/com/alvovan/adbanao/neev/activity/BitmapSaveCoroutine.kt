/*
 * Decodes the image behind the intent's data URI on the IO dispatcher and saves it under a
 * timestamp-named .png path in the activity's cache directory through ImageUtil.saveBitmap. It
 * then posts a ProductImageUpdateTask carrying the saved file to the UI thread.
 */
package com.alvovan.adbanao.neev.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.ralretro.callback.ProductImageUpdateTask
import app.video.task.ImageUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapSaveCoroutine(private val intent: Intent, private val activity: NeevEvriTiaDetailsActivity) {
    suspend fun invokeSuspend() {
        val imageUri: Uri = intent.getData()!!
        // A stream that cannot be decoded yields a null bitmap, so the method returns before
        // saving or posting anything.
        val bitmap = withContext(Dispatchers.IO) {
            activity.contentResolver.openInputStream(imageUri).use {
                BitmapFactory.decodeStream(it)
            }
        } as Bitmap? ?: return
        val outpath = "${System.currentTimeMillis()}.png"
        val file = ImageUtil.saveBitmap(
            bitmap, outpath, activity.cacheDir!!.path
        )
        activity.runOnUiThread(
            ProductImageUpdateTask(
                activity, file
            )
        )
    }
}
