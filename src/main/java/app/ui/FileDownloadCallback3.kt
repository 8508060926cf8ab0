/*
 * Passes a download's outcome to the UI thread of the fragment's activity. A finished file goes to
 * a BackgroundMusicDownloader runnable along with the folder, name and progress dialog. An
 * IOException runs AudioDownloadFailureRunnable.
 */
package app.ui

import app.ui.dialog.ProgressDialog2
import app.util.FileDownloadListener
import java.io.File
import java.io.IOException

class FileDownloadCallback3(
    private val fragment: BackgroundSelectFragment3,
    private val folder: String,
    private val fileName: String,
    private val callback: ProgressDialog2
) : FileDownloadListener {

    override fun onDownloaded(file: File?) {

        // With the safe call, a fragment without an activity never builds the runnable, so the
        // file is not passed on.
        fragment.activity?.runOnUiThread(
            BackgroundMusicDownloader(
                file,
                fragment,
                folder,
                fileName,
                callback
            )
        )
    }

    override fun onError(e: IOException?) {

        val act = fragment.activity ?: return

        act.runOnUiThread(
            AudioDownloadFailureRunnable(
                callback,
                fragment
            )
        )
    }
}
