/*
 * Loads the cropped image from its content URI on the IO dispatcher, saves it as a PNG in the
 * activity's cache directory, and posts EditApplyRunnable with the saved file's path to the UI
 * thread.
 */
package app.listeners

import android.graphics.Bitmap
import app.util2.AppUtils.newBuilderFromBitmap
import app.video.task.ImageUtil
import app.video.task.StickerBitmapRenderer
import com.alvovan.adbanao.activities.EditActivity
import com.canhub.cropper.CropImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CropImageTask(private val cropResult: CropImageView.CropResult, private val activity: EditActivity) {

    suspend fun invokeSuspend() {
        // Throws NullPointerException when the crop result has no content URI, so nothing after
        // this line runs.
        val uri = cropResult.uriContent!!



        val bitmap = withContext(Dispatchers.IO) {
            StickerBitmapRenderer.BitmapFromUriCoroutine(activity, uri)
        }




        val fileName = newBuilderFromBitmap(bitmap).append(".png").toString()
       val s= ImageUtil.saveBitmapAsync(bitmap!!, fileName, activity.cacheDir.path, format = Bitmap.CompressFormat.PNG).path

        activity.runOnUiThread(EditApplyRunnable(activity, s))
    }
}
