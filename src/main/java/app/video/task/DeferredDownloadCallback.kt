/*
 * Turns FileDownloader's listener calls into a value for a suspended await: the downloaded path on
 * success, or null on error.
 */
package app.video.task

import app.util.FileDownloadListener
import kotlinx.coroutines.CompletableDeferred
import java.io.File
import java.io.IOException

/**
 * Implementation of FileDownloadListener that completes a CompletableDeferred.
 */
class DeferredDownloadCallback(private val deferred: CompletableDeferred<String?>) : FileDownloadListener {
    override fun onError(exception: IOException?) {
        // The exception is dropped, so the waiting caller sees only null.
        deferred.complete(null)
    }

    override fun onDownloaded(file: File?) {
        deferred.complete(file?.path)
    }
}
