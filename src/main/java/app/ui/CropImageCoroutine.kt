/*
 * Trims a decoded image to the smallest rectangle that holds its visible pixels and saves it as a
 * PNG in the activity cache. The result becomes the fragment's photoFile, and then an image load
 * is posted to the UI thread.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.video.task.ImageUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Starts cropImage on the IO dispatcher (CropSaveRunnable's direct save). */
fun launchCropImage(file: File, fragment: UploadPoliticsBrandFragment) {
    // The new scope is not tied to the fragment's lifecycle, so the work keeps running after the
    // fragment goes away; only the activity check in cropImage stops it.
    CoroutineScope(Dispatchers.IO).launch { cropImage(file, fragment) }
}

// Crops the image to the bounds of its non-transparent pixels and stores it in the cache directory.
suspend fun cropImage(file: File, fragment: UploadPoliticsBrandFragment) {
    val bitmap = BitmapFactory.decodeFile(file.path)
    // The bounds start inverted, with min at the size and max at -1, so the first visible pixel
    // sets all four.
    var minX = bitmap.width
    var maxX = -1
    var minY = bitmap.height
    var maxY = -1
    val lastY = bitmap.height.minus(1)
    if (0 <= lastY) {
        var y = 0
        while (true) {
            val lastX = bitmap.width.minus(1)
            if (0 <= lastX) {
                var x = 0
                while (true) {
                    // Alpha is the top byte of the ARGB int, and any pixel with alpha above 0
                    // counts as visible.
                    if (bitmap.getPixel(x, y) shr 24 and 255 > 0) {
                        if (x < minX) minX = x
                        if (x > maxX) maxX = x
                        if (y < minY) minY = y
                        if (y > maxY) maxY = y
                    }
                    if (x == lastX) {
                        break
                    }
                    x++
                }
            }
            if (y == lastY) {
                break
            }
            y++
        }
    }
    var bitmap1: Bitmap? = null
    // A fully transparent image leaves max below min, so nothing is saved. Example: visible pixels
    // spanning x 10 to 19 give a width of 19 - 10 + 1 = 10.
    if (maxX >= minX && maxY >= minY) {
        bitmap1 = Bitmap.createBitmap(bitmap, minX, minY, maxX - minX + 1, maxY - minY + 1)
    }
    val cropped = bitmap1 ?: return
    val activity = fragment.activity ?: return
    // The file is named with the current time in milliseconds plus .png.
    fragment.photoFile = ImageUtil.saveBitmapAsync(cropped, StringBuilder().append(System.currentTimeMillis()).append(".png").toString(), activity.cacheDir.path)
    // photoFile is assigned before the runnable is posted, so the UI step reads the new file.
    fragment.activity?.runOnUiThread(ImageLoadRunnable(fragment))
}
