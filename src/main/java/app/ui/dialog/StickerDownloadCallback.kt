/*
 * Receives a sticker download result and, on the activity's UI thread, runs
 * StickerDownloadErrorRunnable on failure. On success it runs StickerDownloadRunnable with the
 * file and the three string values, which are passed through unchanged. Nothing runs if the
 * fragment has no activity.
 */
package app.ui.dialog

import app.util.FileDownloadListener
import java.io.File
import java.io.IOException

/**
 * The three string values are stored only so they can be handed on to StickerDownloadRunnable.
 */
class StickerDownloadCallback(private val fragment: StickerBottomDialog,
                              private val listener: ProgressDialog2,
                              private val firstValue: String, private val secondValue: String,
                              private val thirdValue: String
): FileDownloadListener {

    override fun onError(e: IOException) {
        fragment.activity?.runOnUiThread(StickerDownloadErrorRunnable(
            listener,
            fragment
        ))
    }

    override fun onDownloaded(file: File) {
        fragment.activity?.runOnUiThread(StickerDownloadRunnable(
            listener, fragment,
            file, firstValue, secondValue, thirdValue
        ))
    }

}
