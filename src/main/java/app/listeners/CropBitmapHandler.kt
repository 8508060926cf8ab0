/*
 * Applies a cropped bitmap to EditActivity's sticker view. It clears the view's original bitmap,
 * points the view at the file's path and reloads the image from that path, then passes the crop to
 * applyCroppedBitmap.
 */
package app.listeners

import android.graphics.Bitmap
import com.alvovan.adbanao.activities.EditActivity
import java.io.File

internal class CropBitmapHandler(
    private val activity: EditActivity,
    private val file: File?
) : (Bitmap) -> Unit {

    override fun invoke(cropBitmap: Bitmap) {
        val stickerViewAfter = activity.getStickerView()
        stickerViewAfter!!.originalBitmap = null
        activity.getStickerView()?.drawableId = file!!.path
        val stickerViewMain = activity.getStickerView()
        stickerViewMain?.loadImage(null, stickerViewMain.drawableId)
        activity.applyCroppedBitmap(cropBitmap)
    }
}
