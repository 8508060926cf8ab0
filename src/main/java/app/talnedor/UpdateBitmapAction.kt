package app.talnedor

import android.graphics.Bitmap

/**
 * Sets both fields, so later non-square crops start from p1.
 */
class UpdateBitmapAction(private val fragment: RemoveBackgroundDialogFragment) : Function1<Bitmap, Unit> {
    override fun invoke(p1: Bitmap) {
        fragment.currentBitmap = p1
        fragment.baseBitmap = p1
    }
}
