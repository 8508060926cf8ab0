/*
 * Saves an edited bitmap to a file on the IO dispatcher and recycles the bitmap. It then hands the
 * file, dialog and result callback to TextStickerLoadRunnable on the UI thread.
 */
package app.listeners

import android.graphics.Bitmap
import app.ui.dialog.ProgressDialog2
import app.video.task.StoreImageCoroutine
import com.alvovan.adbanao.activities.EditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class FinalOutputFileJob(
    private val bitmap: Bitmap,
    private val fileName: String,
    private val activity: EditActivity,
    private val outputOptions: ProgressDialog2,
    private val resultListener: (File?, Boolean) -> Unit
) {
    suspend fun run() {
        // Write the bitmap to a file off the main thread
        val finalFile: File = withContext(Dispatchers.IO) {
                StoreImageCoroutine(activity, fileName, bitmap, activity).invokeSuspend()
            } as File
        // From here on, the bitmap passed to the runnable is recycled, so its pixels can no longer
        // be read there.
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
        activity.runOnUiThread(
            TextStickerLoadRunnable(
                finalFile,
                activity,
                bitmap,
                outputOptions,
                resultListener
            )
        )
    }
}
