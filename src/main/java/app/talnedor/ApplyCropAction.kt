/*
 * Adapter that passes each bitmap it is given to RemoveBackgroundDialogFragment.applyCrop for the
 * fragment it holds.
 */
package app.talnedor

import android.graphics.Bitmap

class ApplyCropAction(private val fragment: RemoveBackgroundDialogFragment) : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        RemoveBackgroundDialogFragment.applyCrop(fragment, bitmap)
    }
}
