/*
 * Turns an upload callback into one lambda: success passes the URL on, and any error passes null,
 * with the error text dropped.
 */
package app.slideshow

import app.glide.FileUploadUtils

class ImageResultAdapter(private val callback: (String?) -> Unit) :
    FileUploadUtils.UploadCallback {
    override fun onSuccess(url: String) {
        callback(url)
    }

    override fun onError(exception: String) {
        callback(null)
    }
}
