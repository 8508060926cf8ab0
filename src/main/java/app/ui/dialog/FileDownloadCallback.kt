package app.ui.dialog

import app.util.FileDownloadListener
import java.io.File
import java.io.IOException

/**
 * Receives the theme music for the spoken audio; the two are then mixed on the UI thread.
 */
class FileDownloadCallback(
    private val dialog: PlayAudioDialog,
    private val textToSpeechFile: File,
    private val progressDialog: ProgressDialog2
) : FileDownloadListener {
    override fun onDownloaded(downloadedFile: File?) {
        dialog.activity?.runOnUiThread(TextToSpeechRunnable(downloadedFile, dialog, textToSpeechFile, progressDialog))
    }

    override fun onError(e: IOException?) {
        dialog.activity?.runOnUiThread(AudioDownloadFailRunnable(progressDialog, dialog))
    }
}
