/*
 * Posts a download's outcome to the fragment's UI thread: one runnable on error, another carrying
 * the file, destination and name on success.
 */
package app.ui

import app.ui.dialog.ProgressDialog2
import java.io.File
import java.io.IOException

class AudioDownloadCallback(private val fragment: BackgroundSelectFragment3, private val destination: File,
                            private val fileName: String, private val listener: ProgressDialog2)
    : app.util.FileDownloadListener {

    override fun onError(e: IOException?) {
        // Without an attached activity nothing is posted.
        fragment.activity?.runOnUiThread(AudioDownloadFailRunnable(listener, fragment))
    }

    override fun onDownloaded(result: File?) {
        fragment.activity?.runOnUiThread(TextToSpeechRunnable(result, fragment, destination, fileName, listener))
    }
}
