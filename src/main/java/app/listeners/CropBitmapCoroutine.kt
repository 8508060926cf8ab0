/*
 * Trims a decoded image to the smallest rectangle holding every non-transparent pixel, saves the
 * result as a timestamp-named PNG in the activity's cache directory, stores that file on the
 * activity, then posts BackgroundRemovalLoadTask to the UI thread.
 */
package app.listeners

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.video.task.ImageUtil
import com.alvovan.adbanao.activities.BackgroundRemovalActivity
import java.io.File

class CropBitmapCoroutine(private val file: File, private val activity: BackgroundRemovalActivity) {

    suspend fun cropAndSave() {
        val bitmap = BitmapFactory.decodeFile(file.path)

        // Bounding box of all pixels with a non-zero alpha value
        var minX = bitmap.width
        var minY = bitmap.height
        // Start values lie outside the image, so the first opaque pixel replaces them.
        var maxX = -1
        var maxY = -1
        for (y in 0 until bitmap.height) {
            for (x in 0 until bitmap.width) {
                if (bitmap.getPixel(x, y) shr 24 and 0x000000FF>0) {
                    if (x < minX) minX = x
                    if (x > maxX) maxX = x
                    if (y < minY) minY = y
                    if (y > maxY) maxY = y
                }
            }
        }

        // A fully transparent image leaves maxX at -1, so the uncropped bitmap is saved instead.
        // Opaque pixels from x 3 to 7 give a width of 7 - 3 + 1 = 5.
        val croppedImage = if (maxX >= minX && maxY >= minY) {
            Bitmap.createBitmap(bitmap, minX, minY, maxX - minX + 1, maxY - minY + 1)
        } else {
            null
        }
        val savedCropImage = ImageUtil.saveBitmapAsync(croppedImage ?: bitmap, "${System.currentTimeMillis()}.png", activity.cacheDir.path)
        activity.outputFile = savedCropImage as File
        activity.runOnUiThread(BackgroundRemovalLoadTask(activity))
    }
}
