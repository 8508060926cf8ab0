/*
 * Saves an edited bitmap as a time-named PNG in the app's internal cache, suspending during the
 * write. It then hands that file and the progress dialog to ApplyBitmapRunnable on the UI thread.
 */
package app.listeners

import android.graphics.Bitmap
import app.ui.dialog.ProgressDialog2
import app.video.task.ImageUtil
import com.alvovan.adbanao.activities.EditActivity
import java.io.File

suspend fun cropEffect(bitmap: Bitmap, activity: EditActivity, progressDialog: ProgressDialog2) {
    val tempFile =  ImageUtil.saveBitmapAsync(
        bitmap = bitmap,
        imageName = "${System.currentTimeMillis()}.png",
        path = activity.cacheDir.path,
        format = Bitmap.CompressFormat.PNG
    )
    activity.runOnUiThread(ApplyBitmapRunnable(File(tempFile.path), activity, progressDialog))
}
