package app.talnedor

import android.graphics.Bitmap

/**
 * Sets both fields, so later non-square crops start from the new bitmap.
 */
class UpdateBitmapAction(private val fragment: RemoveBackgroundDialogFragment) : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        fragment.currentBitmap = bitmap
        fragment.baseBitmap = bitmap
    }
}
