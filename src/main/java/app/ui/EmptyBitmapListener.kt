/*
 * Receives a ready bitmap and ignores it, for callers that need a listener.
 */
package app.ui

import android.graphics.Bitmap
import app.ui.dialog.RemoveBackgroundDialog

class EmptyBitmapListener : RemoveBackgroundDialog.OnBitmapReadyListener {
    override fun onBitmapReady(bitmap: Bitmap) {
        // Do nothing
    }
}
