/*
 * Callback used as the Glide target action in the fragment; each loaded bitmap is handed to
 * applyCrop.
 */
package app.talnedor

import android.graphics.Bitmap

class ProcessBitmapAction(private val fragment: RemoveBackgroundDialogFragment) : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        RemoveBackgroundDialogFragment.applyCrop(fragment, bitmap)
    }
}
