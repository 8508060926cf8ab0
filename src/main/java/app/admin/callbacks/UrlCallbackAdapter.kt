package app.admin.callbacks

import app.glide.FileUtils2

/**
 * A non-null String means the upload succeeded; null means it failed.
 */
class UrlCallbackAdapter(private val urlCallback: (String?) -> Unit) : FileUtils2.UploadCallback {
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
