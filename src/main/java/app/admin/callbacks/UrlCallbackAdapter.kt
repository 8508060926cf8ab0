package app.admin.callbacks

import app.glide.FileUploadUtils

/**
 * A non-null String means the upload succeeded; null means it failed.
 */
class UrlCallbackAdapter(private val urlCallback: (String?) -> Unit) : FileUploadUtils.UploadCallback {
    override fun onSuccess(url: String) {
        // Pass the URL to the provided callback
        urlCallback(url)
    }

    /**
     * The error text is dropped here.
     */
    override fun onError(exception: String) {
        // Pass null to the provided callback
        urlCallback(null)
    }
}
