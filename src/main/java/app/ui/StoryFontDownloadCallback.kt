/*
 * When a font download finishes, posts SetFontRunnable with the text view and font name to the UI
 * thread.
 */
package app.ui

import app.sticker.AutofitTextView
import app.util.FileDownloadListener
import java.io.File
import java.io.IOException

class StoryFontDownloadCallback(
    private val fragment: StoryFragment,
    private val request: AutofitTextView,
    private val fileName: String
) : FileDownloadListener {

    override fun onDownloaded(file: File) {
        fragment.getActivity()?.runOnUiThread(SetFontRunnable(request, fileName))
    }

    /**
     * Failures are ignored, so the text view keeps its current font.
     */
    override fun onError(e: IOException) {
    }
}
