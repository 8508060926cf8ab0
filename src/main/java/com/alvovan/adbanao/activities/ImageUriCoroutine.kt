/*
 * Suspends to copy an image from a content URI into the app cache as a PNG. It then hands the
 * saved path to EditCropRunnable on the UI thread.
 */
package com.alvovan.adbanao.activities

import android.graphics.Bitmap
import android.net.Uri
import app.listeners.EditCropRunnable
import app.util2.AppUtils
import app.video.task.ImageUtil
import app.video.task.StickerBitmapRenderer
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

suspend fun cacheImageFromUri(cropUri: Uri, activity: EditActivity) {
        // Decodes the URI in the Dispatchers.IO context; a null bitmap returns early, so nothing is saved
        // or cropped.
        val src = withContext(
            Dispatchers.IO) {
            StickerBitmapRenderer.BitmapFromUriCoroutine(
                activity,
                cropUri
            )
        } ?: return
        // The file goes into cacheDir under a name built by AppUtils.appendTimeMillis ending in
        // ".png", saved in PNG format.
        val result =
            ImageUtil.saveBitmapAsync(
                src,
                AppUtils.appendTimeMillis(StringBuilder(), ".png"),
                activity.cacheDir.path,
                format = Bitmap.CompressFormat.PNG
            )

        activity.runOnUiThread(
            EditCropRunnable(activity, result.path)
        )
}
