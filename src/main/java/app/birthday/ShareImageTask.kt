/*
 * Writes the bitmap as a JPEG named by the current time in milliseconds into the app cache
 * directory, then runs WhatsAppShareTask on the UI thread with the saved path and the progress
 * dialog.
 */
package app.birthday

import android.graphics.Bitmap
import app.ui.dialog.ProgressDialog2
import app.util2.AppUtils
import app.video.task.ImageUtil
import com.alvovan.adbanao.birthday.BirthdayHomeActivity

suspend fun BirthdayHomeActivity.shareImage(bitmap: Bitmap, progressDialog: ProgressDialog2) {
    // The quality argument is left at its default
    val savePath = ImageUtil.saveBitmapAsync(
        bitmap,
        AppUtils.appendTimeMillis(StringBuilder(), ".jpeg").toString(),
        cacheDir.path,
        format = Bitmap.CompressFormat.JPEG
    ).path

    runOnUiThread(WhatsAppShareTask(progressDialog, savePath, this))
}
