/*
 * Adapts FileDownloadListener to one (String?) callback run on the activity's UI thread: errors go
 * through NullCallbackTask, finished downloads through FilePathCallbackTask with the file.
 */
package app.sticker.async

import app.util.FileDownloadListener
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity
import java.io.File
import java.io.IOException

class FileDownloadCallback(val activity: WhatsappStickerAllActivity, val onFileReady: (String?) -> Unit) : FileDownloadListener {
    override fun onError(e: IOException?) {
        activity.runOnUiThread(NullCallbackTask(onFileReady))
    }

    override fun onDownloaded(file: File?) {
        activity.runOnUiThread(FilePathCallbackTask(file, onFileReady))
    }
}
