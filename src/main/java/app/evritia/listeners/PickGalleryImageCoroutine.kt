/*
 * Decodes one picked image off the main thread, saves it as a timestamped PNG in the cache
 * directory, and hands the file to ProductImageUpdateTask on the UI thread.
 */
package app.evritia.listeners

import android.net.Uri
import app.util2.AppUtils
import app.video.task.BitmapFromUriCoroutine
import app.video.task.ImageUtil
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun pickGalleryImageCoroutine(
    activity: EvriTiaBusinessDetailsActivity,
    selectedImageUri: Uri?
) {
    val bitmap = withContext(Dispatchers.IO) {
        // A null Uri or a failed decode ends the function with nothing saved.
        BitmapFromUriCoroutine(activity, selectedImageUri ?: return@withContext null)
    } ?: return
    val name = AppUtils.appendTimeMillis(AppUtils.newBuilderFromBitmap(bitmap), ".png")
    val file = ImageUtil.saveBitmap(bitmap, name, activity.cacheDir!!.path)
    activity.runOnUiThread(ProductImageUpdateTask(activity, file))
}
