/*
 * Bridges upload results to one function: success passes the URL, and any error passes null.
 */
package app.admin.callbacks

import app.glide.FileUploadUtils

class GifUrlCallbackAdapter(val urlCallback: (String?) -> Unit) : FileUploadUtils.UploadCallback {
    override fun onSuccess(url: String) {
        urlCallback(url)
    }

    override fun onError(exception: String) {
        urlCallback(null)
    }
}
