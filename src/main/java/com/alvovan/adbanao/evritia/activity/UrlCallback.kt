package com.alvovan.adbanao.evritia.activity

import app.glide.FileUploadUtils

/**
 * Callback for handling URL responses from file uploads or downloads.
 * It has two methods: [onSuccess] and [onError] for handling the result of the operation.
 */
class UrlCallback(private val callback: (String?) -> Unit) : FileUploadUtils.UploadCallback {

    /**
     * Called when the file operation is successful.
     * Invokes the callback with the URL of the uploaded/downloaded file.
     * */
    override fun onSuccess(url: String) {
        // A successful operation always passes a non-null url.
        callback(url)
    }

    /**
     * Called when the file operation fails.
     * Invokes the callback with `null` to indicate an error occurred.
     * */
    override fun onError(exception: String) {
        // The error text is discarded, so callers must treat null as the only failure signal.
        callback(null)
    }
  }
