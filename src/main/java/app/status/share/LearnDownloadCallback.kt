/*
 * Receives the outcome of a learn item download and moves the follow-up onto the UI thread. On
 * success LearnShareTask runs with the file; on failure the error is logged and onDone is called.
 * With no activity attached, neither runs.
 */
package app.status.share

import android.content.Context
import android.util.Log
import com.alvovan.adbanao.learn.model.LearnModel
import app.util.FileDownloadListener
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref

class LearnDownloadCallback(
    val fragment: ShareFragment,
    val context: Context,
    val model: LearnModel,
    val onDone: () -> Unit,
    val shareVia: String,
    val resultRef: Ref.ObjectRef<String>,
) : FileDownloadListener {
    override fun onDownloaded(file: File) {
        fragment.activity?.runOnUiThread(
            LearnShareTask(file, context, model, onDone, shareVia, fragment, resultRef)
        )
    }

    override fun onError(e: IOException?) {
        Log.e("Onfailure", "ioexception " + e?.message)
        fragment.activity?.runOnUiThread {
            onDone()
        }
    }
}
