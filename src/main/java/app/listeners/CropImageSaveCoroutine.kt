/*
 * Copies a cropped image into the app cache as a PNG with a random name, then passes its path to
 * EditImageLoadRunnable on the UI thread.
 */
package app.listeners

import android.graphics.Bitmap

import com.alvovan.adbanao.activities.EditActivity
import com.canhub.cropper.CropImageView

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.video.task.ImageBitmapUtil
import app.video.task.ImageUtil

suspend fun CropImageSaveCoroutine(
    cropResult: CropImageView.CropResult,
    activity: EditActivity
) {
    // cropResult.uriContent must be non-null here, or this throws.
    val uri = cropResult.uriContent!!
    val bitmap = withContext(Dispatchers.IO) {
        ImageBitmapUtil.loadBitmapFromUri(uri, activity)
    } ?: return
    val file = ImageUtil.saveBitmapAsync(
        bitmap = bitmap,
        imageName = "${UUID.randomUUID()}.png",
        path = activity.cacheDir.path,
        format = Bitmap.CompressFormat.PNG
    )
    activity.runOnUiThread(EditImageLoadRunnable(activity, file.path))
}
