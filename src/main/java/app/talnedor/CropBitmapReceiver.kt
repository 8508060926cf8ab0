/*
 * Forwards every bitmap it receives, with its fragment, to the static
 * RemoveBackgroundDialogFragment.applyCrop.
 */
package app.talnedor

import android.graphics.Bitmap

class CropBitmapReceiver(private val fragment: RemoveBackgroundDialogFragment) : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) { // Process the cropped bitmap here
        RemoveBackgroundDialogFragment.applyCrop(fragment, bitmap)
    }
}
