/*
 * Decodes the picked image on the IO dispatcher and saves it as a time-stamped PNG in the cache
 * directory. It then posts the saved image to the UI thread for display. A null bitmap ends the
 * function with no message.
 */
package app.feed.listeners

import android.net.Uri
import app.util2.AppUtils
import app.video.task.ImageUtil
import com.alvovan.adbanao.feed.UpdateMyProfileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun cropProfileImage(activity: UpdateMyProfileActivity, selectedUri: Uri) {
    val bitmap = withContext(Dispatchers.IO) {
        getBitmapFromUri(activity, selectedUri)
    }

    if (bitmap != null) {
        val fileName = AppUtils.appendTimeMillis(StringBuilder(), ".png")
        val savedImage = ImageUtil.saveBitmap(bitmap, fileName, activity.cacheDir!!.path)
        activity.runOnUiThread(ProfileImageLoadRunnable(activity, savedImage))
    }
}
