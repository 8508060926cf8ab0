package app.ui.dialog

import android.net.Uri
import app.video.task.ImageBitmapUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The cropped picture (CropResultCallback): decoded off the main thread, then kept as the
 * fragment's bitmap and result and handed to its listener.
 */
fun launchSetCropImage(fragment: CropFragment, uri: Uri) {
    CoroutineScope(Dispatchers.IO).launch {
        val context = fragment.context ?: return@launch
        val bitmap = ImageBitmapUtil.loadBitmapFromUri(uri, context)
        fragment.activity?.runOnUiThread {
            fragment.bitmap = bitmap
            fragment.resultBitmap = bitmap
            fragment.listener?.onBitmapReady(bitmap)
        }
    }
}
