/*
 * Receives the outcome of a status download and moves the follow-up onto the UI thread. On success
 * StatusShareTask runs with the file; on failure the error is logged and onDone is called. With no
 * activity attached, neither runs.
 */
package app.status.share

import android.content.Context
import android.util.Log
import app.status2.StatusListModel
import app.util.FileDownloadListener
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref

class StatusDownloadCallback(
    val fragment: ShareFragment,
    val context: Context,
    val status: StatusListModel,
    val onDone: () -> Unit,
    val shareVia: String,
    val resultRef: Ref.ObjectRef<String>,
) : FileDownloadListener {
    override fun onDownloaded(file: File) {
        fragment.activity?.runOnUiThread(
            StatusShareTask(file, context, status, onDone, shareVia, fragment, resultRef)
        )
    }

    override fun onError(e: IOException?) {
        Log.e("Onfailure", "ioexception " + e?.message)
        fragment.activity?.runOnUiThread {
            onDone()
        }
    }
}
