/*
 * Takes the result of a sticker download for StoryFragment and moves the follow-up onto the UI
 * thread. A file goes with the sticker view and onComplete to StickerDrawableRunnable, and an
 * IOException goes to StickerGifDownloadErrorRunnable.
 */
package app.ui

import app.sticker.StickerView
import app.util.FileDownloadListener
import java.io.File
import java.io.IOException

class StickerDownloadCallback(
    private val fragment: StoryFragment,
    private val request: StickerView,
    private val onComplete: () -> Unit
) : FileDownloadListener {

    override fun onError(e: IOException) {
        fragment.getActivity()?.runOnUiThread(StickerGifDownloadErrorRunnable(fragment))
    }

    override fun onDownloaded(file: File) {
        fragment.getActivity()?.runOnUiThread(
            StickerDrawableRunnable(
                request,
                file,
                fragment,
                onComplete
            )
        )
    }
}
