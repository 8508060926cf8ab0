/*
 * Loads an image from a Uri and crops one of two fixed regions, chosen by the activity's
 * isProcessing flag. It saves the crop as a JPEG in the cache directory, returns the file path as
 * the card extra with RESULT_OK and finishes the activity. If the image cannot be loaded, no
 * result is set and the activity stays open.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.util2.AppUtils
import app.video.task.BitmapFromUriCoroutine
import app.video.task.ImageUtil
import com.alvovan.adbanao.activities.ScanCardAtivity

class CropCardImageJob(
    private val uri: Uri,
    private val activity: ScanCardAtivity
) {

    suspend fun execute() {
        val bitmap = app.video.task.BitmapFromUriCoroutine(activity, uri)
        bitmap?.let {
            // Crop regions are fixed percentages of the loaded image size
            if (activity.isProcessing) {
                // For a 1000x2000 image this gives x 300, y 400, width 500 and height 1100, ending
                // at 800 and 1500. On each axis, offset plus size stays within 100 percent, so
                // createBitmap stays in bounds.
                val x = (30 * it.width) / 100
                val y = (20 * it.height) / 100
                val croppedBitmap = Bitmap.createBitmap(it, x, y, (50 * it.width) / 100, (55 * it.height) / 100)
                val file = ImageUtil.saveBitmap(croppedBitmap, AppUtils.appendTimeMillis(StringBuilder(), ".jpeg"), activity.cacheDir.path, format = Bitmap.CompressFormat.JPEG)
                activity.apply {
                    setResult(Activity.RESULT_OK, Intent().apply { putExtra("card", file.path) })
                    finish()
                }
            } else {
                // For a 1000x2000 image this gives x 60, y 660, width 800 and height 660. Integer
                // division truncates each value.
                val x = (6 * it.width) / 100
                val y = (33 * it.height) / 100
                val croppedBitmap = Bitmap.createBitmap(it, x, y, (80 * it.width) / 100, (33 * it.height) / 100)
                val file = ImageUtil.saveBitmap(croppedBitmap, AppUtils.appendTimeMillis(StringBuilder(), ".jpeg"), activity.cacheDir.path, format = Bitmap.CompressFormat.JPEG)
                activity.apply {
                    setResult(Activity.RESULT_OK, Intent().apply { putExtra("card", file.path) })
                    finish()
                }
            }
        }
    }
}
