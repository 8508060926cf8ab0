/*
 * Bridges an upload callback to a CompletableDeferred. On success it completes the deferred with
 * the URL, and on error it completes it exceptionally. The temporary file is deleted in both
 * cases.
 */
package app.cartoon.player

import app.glide.FileUploadUtils
import kotlinx.coroutines.CompletableDeferred
import java.io.File

class UrlDownloadCallback(private val deferred: CompletableDeferred<String>, private val tempFile: File) : FileUploadUtils.UploadCallback {
    override fun onError(exception: String) {
        deferred.completeExceptionally(Exception(exception))
        tempFile.delete()
    }

    override fun onSuccess(url: String) {
        deferred.complete(url)
        tempFile.delete()
    }
}
