package app.ui

import android.graphics.Bitmap
import app.ui.dialog.RemoveBackgroundDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BitmapSaveCallback(private val fragment: LogoFragment2, private val selectedPosition: Int) : RemoveBackgroundDialog.OnBitmapReadyListener {
    /**
     * The save runs on the IO dispatcher in a new scope that is not tied to the fragment.
     */
    override fun onBitmapReady(bitmap: Bitmap) {
        CoroutineScope(Dispatchers.IO).launch {
            saveBitmapCoroutine(fragment, selectedPosition, bitmap)
        }
    }
}
