/*
 * Writes the given bitmap as a timestamp-named JPEG into the activity's cache directory inside a
 * suspend function. It then passes the saved file's path and the ProgressDialog2 to
 * BackgroundRemovalRunnable on the UI thread.
 */
package app.listeners

import android.graphics.Bitmap
import app.ui.dialog.ProgressDialog2
import app.video.task.ImageUtil
import com.alvovan.adbanao.activities.BackgroundRemovalActivity

class BitmapCacheCoroutine(
    private val bitmap: Bitmap,
    private val activity: BackgroundRemovalActivity,
    private val callback: ProgressDialog2
) {

    suspend fun cacheBitmap() {

        val fileName = "${System.currentTimeMillis()}.jpeg"
        val dirPath = activity.cacheDir.getPath()
        val savedFile = ImageUtil.saveBitmapAsync(bitmap, fileName, dirPath)
        val path = savedFile.path
        activity.runOnUiThread(BackgroundRemovalRunnable(activity, path, callback))
    }
}
