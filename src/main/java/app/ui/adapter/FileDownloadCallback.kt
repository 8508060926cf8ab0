/*
 * When a download finishes, posts a TextureApplyRunnable for the target text view and file name to
 * the owner activity's UI thread; onError does nothing.
 */
package app.ui.adapter

import app.sticker.AutofitTextView
import app.util.FileDownloadListener

import java.io.File
import java.io.IOException

class FileDownloadCallback(
    private val owner: TemplateAdapter,
    private val callbackTarget: AutofitTextView,
    private val fileName: String
) : FileDownloadListener {
    override fun onError(exception: IOException?) {
    }

    override fun onDownloaded(file: File) {
        owner.activity.runOnUiThread(TextureApplyRunnable(callbackTarget, fileName))
    }
}
