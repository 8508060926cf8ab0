/*
 * Writes the edited bitmap out on the IO dispatcher, either as an image at outputPath or, when
 * activity.isPdfOutput is set, as a PDF under the app's external files directory. It then posts
 * DismissDialogRunnable with the dialog, the resulting file and onFileReady to the UI thread.
 */
package app.listeners

import android.graphics.Bitmap

import com.alvovan.adbanao.activities.EditActivity

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.ui.dialog.ProgressDialog2
import app.video.task.StoreImageCoroutine
import app.video.task.createPdfFromBitmap

suspend fun GenerateOutputCoroutine(
    activity: EditActivity,
    bitmap: Bitmap,
    outputPath: String,
    listener: ProgressDialog2,
    onFileReady: (File, Boolean) -> Unit
) {
    val pdf = if (!activity.isPdfOutput) {
        withContext(Dispatchers.IO) {
            StoreImageCoroutine(activity, outputPath, bitmap, activity).invokeSuspend()
        }
    } else {
        // outputPath is not used in this branch. getExternalFilesDir(null) can return null when
        // shared storage is unavailable, and the !! then throws.
        val path = activity.getExternalFilesDir(null)!!.path
        withContext(Dispatchers.IO) {
            createPdfFromBitmap(bitmap, path)
        }
    }

    try {
        activity.runOnUiThread(DismissDialogRunnable(listener, pdf, onFileReady, activity))
    } catch (_: Exception) {
    }

}
