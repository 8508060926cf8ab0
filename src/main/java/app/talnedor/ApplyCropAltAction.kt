package app.talnedor

import android.graphics.Bitmap

class ApplyCropAltAction(private val fragment: RemoveBackgroundDialogFragment) : Function1<Bitmap, Unit> {
    /**
     * Passes the loaded bitmap to applyCrop as the mask, the same as ApplyCropAction.
     */
    override fun invoke(p1: Bitmap) {
        RemoveBackgroundDialogFragment.applyCrop(fragment, p1)
    }
}
