package app.birthday

import android.graphics.Bitmap
import app.ui.dialog.ProgressDialog2
import app.video.task.StoreImageCoroutine
import com.alvovan.adbanao.birthday.BirthdayHomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Stores bitmap under fileName, then hands the stored file to GalleryScanTask with resultHandler.
 */
class GalleryImageSaver(
    private val bitmap: Bitmap,
    private val fileName: String,
    private val activity: BirthdayHomeActivity,
    private val resultHandler: ProgressDialog2,
) {
    suspend operator fun invoke() {
        // The image is written on the IO dispatcher; the result is handed back on the UI thread.
        val file: File? = withContext(Dispatchers.IO) {
            StoreImageCoroutine(activity, fileName, bitmap, activity).invokeSuspend()
        }
        // Posted to the UI thread so GalleryScanTask runs there rather than on IO.
        activity.runOnUiThread(GalleryScanTask(resultHandler, file, activity))
    }
}
