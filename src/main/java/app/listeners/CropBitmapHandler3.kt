/*
 * Hands a cropped bitmap to EditActivity's static applyCropBitmap, together with the activity this
 * handler was built for.
 */
package app.listeners

import android.graphics.Bitmap
import com.alvovan.adbanao.activities.EditActivity

class CropBitmapHandler3(
    private val activity: EditActivity
) : (Bitmap) -> Unit {

    override fun invoke(cropBitmap: Bitmap) {
        EditActivity.applyCropBitmap(activity, cropBitmap)
    }
}
