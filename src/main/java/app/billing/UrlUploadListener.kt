package app.billing

import app.glide.FileUtils2
import java.io.File

internal class UrlUploadListener(private val callback: (String?) -> Unit, private val file: File) : FileUtils2.UploadCallback {
    override fun onSuccess(url: String) {
        callback(url)
        // Runs after the callback, and only on success. On an upload error the local file is kept.
        file.delete()
    }

    override fun onError(exception: String) {
        callback(null)
    }
}
