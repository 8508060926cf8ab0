/*
 * When a font file finishes downloading, posts a FontApplyRunnable with the given view and
 * filePath to the UI thread of the adapter's activity.
 */
package app.ui.adapter

import app.util.FileDownloadListener
import app.sticker.AutofitTextView
import java.io.File
import java.io.IOException

class DownloadResultCallback(
    private val activity: TemplateAdapter,
    private val callback: AutofitTextView,
    private val filePath: String
) : FileDownloadListener {
    override fun onDownloaded(file: File) {

        activity.activity.runOnUiThread(FontApplyRunnable(callback, filePath))

    }

    override fun onError(exp: IOException) {
    }
}
