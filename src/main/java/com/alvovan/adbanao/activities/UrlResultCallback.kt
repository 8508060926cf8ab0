/*
 * Reduces upload success and failure to a single callback that gets the uploaded URL, or null when
 * the upload errors.
 */
package com.alvovan.adbanao.activities

import app.glide.FileUploadUtils

class UrlResultCallback(private val callback: (String?) -> Unit) : FileUploadUtils.UploadCallback {
    override fun onSuccess(url: String) {
        callback(url)
    }

    override fun onError(exception: String) {
        callback(null)
    }
}
