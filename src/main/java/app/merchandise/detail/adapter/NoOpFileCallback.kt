/*
 * FileDownloadListener that ignores both completion and errors, for callers that need no result.
 */
package app.merchandise.detail.adapter

import app.util.FileDownloadListener
import java.io.File
import java.io.IOException

class NoOpFileCallback : FileDownloadListener {

    override fun onError(e: IOException) {
    }

    override fun onDownloaded(file: File) {
    }
}
