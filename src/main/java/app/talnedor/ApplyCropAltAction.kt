/*
 * Same behaviour as ApplyCropAction: each bitmap goes to RemoveBackgroundDialogFragment.applyCrop
 * for the held fragment.
 */
package app.talnedor

import android.graphics.Bitmap

class ApplyCropAltAction(private val fragment: RemoveBackgroundDialogFragment) : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        RemoveBackgroundDialogFragment.applyCrop(fragment, bitmap)
    }
}
