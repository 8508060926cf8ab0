package app.cartoon.ui

import android.util.Log
import app.util.FileDownloadListener
import com.alvovan.adbanao.cartoon.activity.PlayCartoonVideoActivity
import java.io.File
import java.io.IOException

class VideoDownloadCallback(
    private val activity: PlayCartoonVideoActivity, private val callback: () -> Unit,
    private val fileName: String,
    mimeType: String
) :
    FileDownloadListener {
    /**
     * A failed download still hands the callback to the UI thread, so it runs on failure as well
     * as on success.
     */
    override fun onError(error: IOException?) {
        Log.e("Onfailure", "ioexception " + error?.message)
        activity.runOnUiThread(PlayCartoonShareDoneRunnable(callback))
    }

    override fun onDownloaded(file: File) {
        activity.runOnUiThread(
            PlayCartoonShareFileRunnable(
                file,
                callback,
                fileName,
                activity,
                "video/*"
            )
        )
    }
}
