/*
 * Forwards each bitmap from a crop step straight to the edit activity for applying.
 */
package app.listeners

import android.graphics.Bitmap
import com.alvovan.adbanao.activities.EditActivity

class EditCropResultAltListener(private val activity: EditActivity) : (Bitmap) -> Unit {
    override fun invoke(cropBitmap: Bitmap) {
        activity.applyCroppedBitmap(cropBitmap)
    }
}
