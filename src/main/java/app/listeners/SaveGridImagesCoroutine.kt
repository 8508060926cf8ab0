package app.listeners

import android.graphics.Bitmap
import app.ui.dialog.ProgressDialog2
import app.video.task.StoreImageCoroutine
import com.alvovan.adbanao.activities.ElraTiaShareActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveGridImages(bitmaps: List<Bitmap>, activity: ElraTiaShareActivity, progressDialog: ProgressDialog2) {
    val fileList = ArrayList<String>()
    // One timestamp per batch plus the index keeps names distinct, e.g. PosterApp_T-0.png,
    // PosterApp_T-1.png.
    val timestamp = System.currentTimeMillis()

    // Save each bitmap and collect the file paths
    bitmaps.forEachIndexed { index, bitmap ->
        val fileName = "PosterApp_$timestamp-$index.png"
        // Saves run one after another; a null result is skipped, so fileList can be shorter than
        // bitmaps.
        val storedImage: File? = withContext(Dispatchers.IO, StoreImageCoroutine(activity, fileName, bitmap, activity))
        storedImage?.let { fileList.add(it.path) }
    }
    activity.runOnUiThread(SaveImagesRunnable(progressDialog, activity, fileList))
}
