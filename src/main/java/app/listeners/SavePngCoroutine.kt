/*
 * Writes a bitmap as a PNG into the activity's cache directory, then hands the saved path to
 * ResultFinishTask on the UI thread.
 */
package app.listeners

import android.graphics.Bitmap
import app.video.task.ImageUtil
import com.alvovan.adbanao.activities.EditActivity

suspend fun savePngCoroutine(bitmap: Bitmap, activity: EditActivity) {
    // The file is named after the current time in milliseconds, so saves made at different moments
    // do not overwrite each other.
    val file = ImageUtil.saveBitmapAsync(bitmap = bitmap, format = Bitmap.CompressFormat.PNG, path = activity.cacheDir.path, imageName = "${System.currentTimeMillis()}.png")
    activity.runOnUiThread(ResultFinishTask(file.path, activity))
}
