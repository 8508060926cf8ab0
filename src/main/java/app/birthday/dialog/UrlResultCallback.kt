/*
 * Adapts an upload callback to one function: it receives the URL on success and null on error, and
 * the error text is discarded.
 */
package app.birthday.dialog

import app.glide.FileUploadUtils

class UrlResultCallback(val callback: (String?) -> Unit) : FileUploadUtils.UploadCallback {
        override fun onSuccess(url: String) {
            callback(url)
        }

        override fun onError(exception: String) {
            callback(null)
        }
    }
