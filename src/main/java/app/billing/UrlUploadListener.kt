/*
 * Passes the uploaded URL to callback, then deletes the local file; on failure, null is passed and
 * the file is kept.
 */
package app.billing

import app.glide.FileUploadUtils
import java.io.File

internal class UrlUploadListener(private val callback: (String?) -> Unit, private val file: File) : FileUploadUtils.UploadCallback {
    override fun onSuccess(url: String) {
        callback(url)
        file.delete()
    }

    override fun onError(exception: String) {
        callback(null)
    }
}
