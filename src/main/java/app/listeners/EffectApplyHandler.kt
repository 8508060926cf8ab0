/*
 * Runs once the effect file is rendered. For video edits that keep effects, it merges the
 * activity's audio and video with the effect file under the progress dialog. Otherwise it cleans
 * up and returns the effect file directly.
 */
package app.listeners

import com.alvovan.adbanao.activities.EditActivity
import app.video.task.VideoGeneratorUtil
import app.ui.dialog.ProgressDialog2
import java.io.File

class EffectApplyHandler(
        private val activity: EditActivity, private val skipEffects: Boolean,
        private val editor: ProgressDialog2, private val outputFile: File,
        private val tempFile: File, private val onResult: (File) -> Unit) : Function1<File, Unit> {
    override fun invoke(effectFile: File) {
        if ((activity.isVideoEdit() || activity.editType == "video_path" || activity.editType == "video") && activity.videoPath != null && !skipEffects) {
            VideoGeneratorUtil.mergeAudioWithProgress(activity,activity,activity.audioPath,activity.videoPath!!,effectFile,editor,TempFileCleanupLambda(effectFile, outputFile, tempFile, editor, activity, onResult))
        } else {
            // On this path the output and temp files are deleted, progress ends and the editor is
            // reset before onResult receives the effect file.
            outputFile.delete()
            tempFile.delete()
            editor.finishProgress()
            activity.resetEditor()
            onResult(effectFile)
        }
    }
}
