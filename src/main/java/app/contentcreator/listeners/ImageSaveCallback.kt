package app.contentcreator.listeners

import com.alvovan.adbanao.content_creator.activites.AiImageMakerActivity
import com.alvovan.adbanao.content_creator.model.Source
import app.util.FileDownloadListener
import java.io.File
import java.io.IOException

/**
 * Both outcomes are posted with runOnUiThread. A failure runs AiImageIncrementGuardRunnable; success passes
 * the source and the possibly null file to SourceFilePathRunnable.
 */
class ImageSaveCallback(
    private val activity: AiImageMakerActivity,
    private val source: Source
) : FileDownloadListener {
    override fun onError(exception: IOException) {
        activity.runOnUiThread(AiImageIncrementGuardRunnable(activity))

    }

    override fun onDownloaded(file: File?) {
        activity.runOnUiThread(
            SourceFilePathRunnable(
                source,
                file,
                activity
            )
        )
    }
}
