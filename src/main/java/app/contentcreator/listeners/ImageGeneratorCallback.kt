/*
 * Passes a download result back to the image generator's UI thread. A failure only dismisses the
 * progress dialog, while a finished file is handed, together with the source and the dialog, to a
 * launcher runnable.
 */
package app.contentcreator.listeners

import app.ui.dialog.ProgressDialog2
import app.util.FileDownloadListener
import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity
import com.alvovan.adbanao.content_creator.model.Source
import java.io.File
import java.io.IOException

class ImageGeneratorCallback(
    private val activity: ImageGeneratorActivity,
    private val source: Source,
    private val tracker: ProgressDialog2
) : FileDownloadListener {
    override fun onError(e: IOException) {
        activity.runOnUiThread(DismissDialogRunnable(tracker))
    }

    override fun onDownloaded(file: File) {
        activity.runOnUiThread(VideoTrimLauncher(source, file, tracker, activity))
    }
}
