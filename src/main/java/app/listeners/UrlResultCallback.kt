package app.listeners

import app.glide.FileUploadUtils

/**
 * Turns the upload callback into one lambda. A null result means the upload failed.
 */
class UrlResultCallback(val onResult: (String?) -> Unit) : FileUploadUtils.UploadCallback {

    // Passes the uploaded file's URL on
    override fun onSuccess(url: String) {
        onResult(url)
    }

    // A failed upload is reported as a null URL
    override fun onError(exception: String) {
        onResult(null)
    }
}
