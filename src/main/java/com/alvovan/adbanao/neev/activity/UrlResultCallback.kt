/*
 * Adapts FileUploadUtils.UploadCallback to one lambda: the uploaded URL on success, or null on
 * error, with the error text dropped.
 */
package com.alvovan.adbanao.neev.activity

import app.glide.FileUploadUtils

class UrlResultCallback(private val callback: (String?) -> Unit) : FileUploadUtils.UploadCallback{
    override fun onSuccess(url: String) {
        callback(url)
    }

    override fun onError(exception: String) {
        callback(null)
    }

}
