/*
 * Passes each cropped bitmap it is invoked with to RemoveBackgroundDialogFragment.applyCrop for
 * its fragment.
 */
package app.talnedor

import android.graphics.Bitmap

class CropBitmapCallback(private val fragment: RemoveBackgroundDialogFragment) : Function1<Bitmap, Unit> {
        override fun invoke(bitmap: Bitmap) { // Process the cropped bitmap here
            RemoveBackgroundDialogFragment.applyCrop(fragment, bitmap)
        }
    }
