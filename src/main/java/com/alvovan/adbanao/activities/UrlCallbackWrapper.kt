/*
 * Turns upload callbacks into one nullable string: the URL on success, or null on any error, with
 * the error text dropped.
 */
package com.alvovan.adbanao.activities

import app.glide.FileUploadUtils

class UrlCallbackWrapper(private val callback: (String?) -> Unit) :
    FileUploadUtils.UploadCallback {

    override fun onSuccess(url: String) {
        callback(url)
    }

    override fun onError(exception: String) {
        callback(null)
    }
}
