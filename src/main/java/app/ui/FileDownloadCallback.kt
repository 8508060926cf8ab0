/*
 * Once a download finishes, posts a TextureUpdateRunnable for the target view and file name to the
 * UI thread. Nothing runs if the fragment has no activity, and download errors are ignored.
 */
package app.ui

import app.sticker.AutofitTextView
import app.util.FileDownloadListener
import java.io.File
import java.io.IOException

class FileDownloadCallback(
    private val fragment: StoryFragment,
    private val callbackTarget: AutofitTextView,
    private val fileName: String
) : FileDownloadListener {
    override fun onDownloaded(file: File) {
        fragment.activity?.runOnUiThread(
            TextureUpdateRunnable(callbackTarget, fileName)
        )
    }
    override fun onError(e: IOException) {}
}
