/*
 * Loads the image at a URI and resizes it to the dimensions of scaledBitmap, using only its width
 * and height. It then passes the result to ApplyBitmapTask on the UI thread.
 */
package app.lottie.video.listeners

import android.graphics.Bitmap
import android.net.Uri
import app.video.task.ImageBitmapUtil
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity

suspend fun cropImageCoroutine(
    uri: Uri,
    activity: LottieVideoMackerActivity,
    scaledBitmap: Bitmap
) {
    val originalBitmap = ImageBitmapUtil.loadBitmapFromUri(uri, activity)
    // The !! throws if loadBitmapFromUri returned null.
    val modifiedBitmap = ImageBitmapUtil.scaleBitmap(originalBitmap!!, scaledBitmap.width, scaledBitmap.height)
    activity.runOnUiThread(ApplyBitmapTask(activity, modifiedBitmap))
}
