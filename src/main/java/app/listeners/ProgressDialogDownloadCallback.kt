package app.listeners

import app.ui.dialog.ProgressDialog2
import app.util.FileDownloadListener
import app.video.task.FFmpegRunner
import com.alvovan.adbanao.activities.EditActivity
import java.io.File
import java.io.IOException

/**
 * A remote video of the edit screen, once downloaded to the cache, gets the captured canvas PNG
 * laid over it as ProgressDialogFragment does for a local video: the PNG is scaled to the ratio's
 * width and height ("1080:1920" -> scale=1080:1920) and the result is written under the external
 * files directory. A failed download closes the dialog through VideoDownloadFailRunnable.
 */
class ProgressDialogDownloadCallback(
    private val activity: EditActivity,
    private val progressDialog: ProgressDialog2,
    private val overlayFile: File,
    private val ratioParts: List<*>,
    private val onVideoGenerated: (File) -> Unit
) : FileDownloadListener {

    override fun onDownloaded(downloadedFile: File?) {
        if (downloadedFile == null) {
            activity.runOnUiThread(VideoDownloadFailRunnable(activity, progressDialog))
            return
        }
        val millis = System.currentTimeMillis().toString()
        val videoName = millis.substring(millis.length - 6) + "_V_adbanao.mp4"
        val outputFile = File(activity.getExternalFilesDir(null)?.path + "/" + videoName)
        val width = (ratioParts[0] as String).toInt()
        val height = (ratioParts[1] as String).toInt()
        FFmpegRunner.execute(
            "ffmpeg -i " + downloadedFile.path.replace(" ", "%2F") + " -i " + overlayFile.path +
                " -filter_complex [1:v]scale=" + width + ":" + height +
                "[ovrl];[0:v][ovrl]overlay=0:0 -c:v libx264 -crf 18 " + outputFile.path, 0L,
            DownloadProgressCallback(activity, outputFile, progressDialog, onVideoGenerated)
        )
    }

    override fun onError(ex: IOException?) {
        activity.runOnUiThread(VideoDownloadFailRunnable(activity, progressDialog))
    }
}
