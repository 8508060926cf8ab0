/*
 * Finds the bounding box of all visible pixels and saves that region. It then stores the saved
 * file on the activity as its profile image file and posts ProfilePhotoResetRunnable to the UI
 * thread. Every pixel is scanned, so the cost grows with image area.
 */
package app.ralretro.callback

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.video.task.ImageUtil
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity
import java.io.File

// Crops the image to its non-transparent area and saves it as a PNG in the cache directory
suspend fun saveImageCoroutine(imageFile: File, activity: NeevEvriTiaDetailsActivity) {
    val originalBitmap = BitmapFactory.decodeFile(imageFile.path)
    var startX = originalBitmap.width
    var endX = -1
    var startY = originalBitmap.height
    var endY = -1
    for (i in 0 until originalBitmap.height) {
        for (j in 0 until originalBitmap.width) {
            // Alpha is the top byte of the ARGB pixel; any nonzero alpha widens the box.
            if (originalBitmap.getPixel(j, i) shr 24 and 0xff > 0) {
                if (j < startX) startX = j
                if (j > endX) endX = j
                if (i < startY) startY = i
                if (i > endY) endY = i
            }
        }
    }
    // With no visible pixel, endX stays -1 below startX, so the whole bitmap is kept. Visible x
    // from 10 to 19 gives width 10.
    val resultBmp = if (endX >= startX && endY >= startY)
        Bitmap.createBitmap(originalBitmap, startX, startY, endX - startX + 1, endY - startY + 1)
    else
        originalBitmap
    activity.profileImageFile = ImageUtil.saveBitmapAsync(
        resultBmp,
        "${System.currentTimeMillis()}.png",
        activity.cacheDir.path
    )
    activity.runOnUiThread(ProfilePhotoResetRunnable(activity))
}
