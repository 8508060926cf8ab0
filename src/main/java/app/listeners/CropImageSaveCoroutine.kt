package app.listeners

import android.graphics.Bitmap

import com.alvovan.adbanao.activities.EditActivity
import com.canhub.cropper.CropImageView

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.video.task.ImageBitmapUtil
import app.video.task.saveBitmapAsync

suspend fun CropImageSaveCoroutine(
    cropResult: CropImageView.b,
    activity: EditActivity
) {
    // cropResult.b must be non-null here, or this throws.
    val uri = cropResult.b!!
    val bitmap = withContext(Dispatchers.IO) {
        ImageBitmapUtil.loadBitmapFromUri(uri, activity)
    } ?: return
    // PNG keeps transparency from the cropped image.
    val file = saveBitmapAsync(
        bitmap = bitmap,
        imageName = "${UUID.randomUUID()}.png",
        directoryPath = activity.cacheDir.path,
        compressFormat = Bitmap.CompressFormat.PNG
    )
    activity.runOnUiThread(EditImageLoadRunnable(activity, file.path))
}
