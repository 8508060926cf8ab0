/*
 * Receives a downloaded file and takes one of three finishing paths on EditActivity. If an effect
 * path is set, the effect is overlaid on the video and EffectApplyHandler continues from there. If
 * the screen is a video template with a video path and no background removal, the audio is merged
 * with progress and EditOutputFileCallback continues. Otherwise it finishes at once. The two
 * handed-off paths receive the same output file, progress dialog and completion lambda.
 */
package app.listeners

import android.widget.RelativeLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import app.ui.dialog.ProgressDialog2
import app.video.task.VideoGeneratorUtil
import java.io.File

internal class StickerSaveAction(
    private val activity: EditActivity,
    private val removeBackground: Boolean,
    private val stickerModel: ProgressDialog2,
    private val outputFile: File,
    private val onComplete: (File) -> Unit
) : (File) -> Unit {

    override fun invoke(downloadedFile: File) {

        if (activity.effectPath != null) {
            VideoGeneratorUtil.overlayEffectOnVideo(
                activity,
                activity.findViewById<RelativeLayout>(R.id.loaderView),
                downloadedFile.path,
                activity.effectPath!!,
                EffectApplyHandler(
                    activity,
                    removeBackground,
                    stickerModel,
                    downloadedFile,
                    outputFile,
                    onComplete
                )
            )
        } else if ((activity.isVideoTemplate() || activity.templateType == "video_path" || activity.templateType == "video") && activity.videoPath != null && !removeBackground) {
            VideoGeneratorUtil.mergeAudioWithProgress(
                activity,
                activity,
                activity.musicPath,
                activity.videoPath!!,
                downloadedFile,
                stickerModel,
                EditOutputFileCallback(
                    downloadedFile,
                    outputFile,
                    stickerModel,
                    activity,
                    onComplete
                )
            )
        } else {
            // On the plain path the output file is deleted, progress ends, the editor refreshes
            // and onComplete receives the downloaded file itself.
            outputFile.delete()
            stickerModel.finishProgress()
            activity.refreshEditor()
            onComplete(downloadedFile)
        }
    }
}
