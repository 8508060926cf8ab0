/*
 * Crop-result callback that passes each cropped bitmap unchanged to the edit activity's
 * applyCroppedBitmap.
 */
package app.listeners

import android.graphics.Bitmap
import com.alvovan.adbanao.activities.EditActivity

class EditCropResultListener(private val activity: EditActivity) : (Bitmap) -> Unit {
    override fun invoke(cropBitmap: Bitmap) {
        activity.applyCroppedBitmap(cropBitmap)
    }
}
