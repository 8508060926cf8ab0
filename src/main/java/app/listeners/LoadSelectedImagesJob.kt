/*
 * Loads the image or images a picker returned into the edit screen while a progress dialog is
 * shown. The dialog is dismissed at the end, whatever was loaded.
 */
package app.listeners

import android.content.Intent
import android.graphics.Bitmap
import app.ui.dialog.ProgressDialog2
import app.video.task.BitmapFromUriCoroutine
import com.alvovan.adbanao.activities.EditActivity

class LoadSelectedImagesJob(
    private val activity: EditActivity,
    private val intent: Intent?
) {

    suspend fun execute() {
        val progressDialog = ProgressDialog2()
        activity.runOnUiThread(EditProgressDialogRunnable(progressDialog, activity))

        // A multi-select result has its items in clipData and data set to null. If the intent is
        // null or carries neither, nothing is applied.
        if (intent?.data == null) {
            intent?.clipData?.let { clipData ->
                val imageBitmaps = arrayListOf<Bitmap>()
                for (index in 0 until clipData.itemCount) {
                    // Items that fail to decode are skipped, so three picked images with one
                    // unreadable one give a list of two.
                    clipData.getItemAt(index).uri.BitmapFromUriCoroutine(activity)?.let {
                        imageBitmaps.add(it)
                    }
                }
                activity.runOnUiThread(BackgroundBitmapApplier(imageBitmaps, activity))
            }
        } else {
            val bitmap = intent.data!!.BitmapFromUriCoroutine(activity)
            if (bitmap != null) activity.runOnUiThread(SetBitmapTask(activity, bitmap))
        }

        activity.runOnUiThread { progressDialog.dismiss() }
    }
}
