/*
 * Runs once an effect file exists. For video media that has a media path and no audio flag, it
 * starts an audio merge with progress and leaves completion to EditFileCallback2. Otherwise it
 * finishes at once and passes the effect file on.
 */
package app.listeners

import app.ui.dialog.ProgressDialog2
import app.video.task.VideoGeneratorUtil
import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class EditFileCallback3(
    private val activity: EditActivity,
    private val useAudio: Boolean,
    private val dialog: ProgressDialog2,
    private val file: File,
    private val callback: (File) -> Unit
) : (File) -> Unit {
    override fun invoke(effectFile: File) {
        val mediaPath = activity.mediaPath
        if ((activity.isVideo() || activity.mediaType == "video_path" || activity.mediaType == "video") && mediaPath != null && !useAudio) {
            VideoGeneratorUtil.mergeAudioWithProgress(
                activity,
                activity,
                activity.mediaKind,
                mediaPath,
                effectFile,
                dialog,
              EditFileCallback2(file,effectFile,dialog,activity,callback)
            )
        } else {
            // The source file is deleted here only; in the merge branch it goes to
            // EditFileCallback2 along with the effect file.
            file.delete()
            dialog.finishProgress()
            activity.refreshPreview()
            callback(effectFile)
        }
    }
}
