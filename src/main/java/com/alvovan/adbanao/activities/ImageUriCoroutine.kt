package com.alvovan.adbanao.activities

import android.graphics.Bitmap
import android.net.Uri
import app.listeners.EditCropRunnable
import app.util2.AppUtils
import app.video.task.ImageUtil
import app.video.task.StickerBitmapRenderer
import kotlinx.coroutines.withContext
import v.a.q0

suspend fun cacheImageFromUri(cropUri: Uri, activity: EditActivity) {
        // Decodes the URI in the q0.b_4 context; a null bitmap returns early, so nothing is saved
        // or cropped.
        val src = withContext(
            q0.b_4,
            StickerBitmapRenderer.BitmapFromUriCoroutine(
                activity,
                cropUri,
                null
            )
        ) ?: return
        // Saved as PNG, unlike the JPEG cache path, so transparency is kept.
        val result =
            ImageUtil.saveBitmapAsync(
                src,
                AppUtils.appendTimeMillis(StringBuilder(), ".png"),
                activity.cacheDir.path,
                compressFormat = Bitmap.CompressFormat.PNG
            )

        activity.runOnUiThread(
            EditCropRunnable(activity, result.path)
        )
}
