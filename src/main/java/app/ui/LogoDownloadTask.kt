/*
 * Saves a bitmap under a file name off the main thread, then posts a runnable holding the saved
 * result to the fragment's UI thread.
 */
package app.ui

import android.graphics.Bitmap
import app.video.task.StoreImageCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoDownloadTask(private val bitmap: Bitmap, private val fileName: String, private val fragment: LogoFragment) {

    suspend fun run() {
        // Read before switching threads; both throw if the fragment is detached.
        val context = fragment.requireContext()
        val activity = fragment.requireActivity()
        val out = withContext(Dispatchers.IO) { StoreImageCoroutine(context, fileName, bitmap, activity).invokeSuspend() }
        fragment.activity?.runOnUiThread(MediaScanRunnable(out, fragment))
    }
}
