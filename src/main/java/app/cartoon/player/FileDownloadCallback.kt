/*
 * Connects a file download to a path callback. On success it passes the absolute path, or null
 * when the file is null. On error it logs the failure and posts ShareDownloadRunnable to the UI
 * thread.
 */
package app.cartoon.player

import android.util.Log
import app.util.FileDownloadListener
import java.io.File
import java.io.IOException

class FileDownloadCallback(private val callback: (String?) -> Unit, private val fragment: CartoonPlayerFragment) : FileDownloadListener {
    override fun onDownloaded(file: File?) {
        callback(file?.absolutePath)
    }

    override fun onError(e: IOException?) {
        Log.e("Onfailure", "ioexception ${e?.message}")
        // If the fragment is detached, activity is null and nothing is posted.
        fragment.activity?.runOnUiThread(ShareDownloadRunnable(callback))
    }
}
