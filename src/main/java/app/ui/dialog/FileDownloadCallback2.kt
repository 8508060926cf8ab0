/*
 * Both outcomes are posted to the UI thread through the dialog's activity; if the dialog has no
 * activity, the outcome is dropped silently.
 */
package app.ui.dialog

import app.util.FileDownloadListener
import java.io.File
import java.io.IOException

/**
 * Receives the spoken audio; the theme music is fetched next.
 */
class FileDownloadCallback2(
    private val dialog: PlayAudioDialog,
    private val backgroundMusic: String,
    private val progressDialog: ProgressDialog2
) : FileDownloadListener {
    /**
     * The file may be null; it goes on unchecked together with the music address.
     */
    override fun onDownloaded(downloadedFile: File?) {
        dialog.activity?.runOnUiThread(MusicDownloadRunnable(downloadedFile, dialog, backgroundMusic, progressDialog))
    }

    override fun onError(e: IOException?) {
        dialog.activity?.runOnUiThread(AudioDownloadFailureRunnable(progressDialog, dialog))
    }
}
