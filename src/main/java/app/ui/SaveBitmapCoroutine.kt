/*
 * Saves a bitmap as a millisecond-timestamped PNG in the activity's cache directory, then posts
 * the saved path and list position to the UI thread for loading.
 */
package app.ui

import android.graphics.Bitmap
import app.video.task.ImageUtil

suspend fun saveBitmapCoroutine(fragment: LogoFragment2, selectedPosition: Int, bitmap: Bitmap) {
    val timeStamp = System.currentTimeMillis()
    val fileName = "$timeStamp.png"

    val path = fragment.activity!!.cacheDir.path
    val file = ImageUtil.saveBitmapAsync(bitmap, fileName, path)
    val path2 = file.path

    fragment.activity?.runOnUiThread(BrandImageLoadRunnable(fragment, path2, selectedPosition))
}
