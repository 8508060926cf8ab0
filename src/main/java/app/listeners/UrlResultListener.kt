/*
 * Adapts upload results to one callback: it passes the uploaded URL on success, or null on error,
 * and discards the error text.
 */
package app.listeners

import app.glide.FileUploadUtils

class UrlResultListener(
    private val urlCallback: (String?) -> Unit
) : FileUploadUtils.UploadCallback {

    override fun onSuccess(url: String) {
        urlCallback(url)
    }

    override fun onError(exception: String) {
        urlCallback(null)
    }
}
