/*
 * Receives the exported video file and posts ExportFinishTask, with the progress dialog, to the UI
 * thread, so it may be invoked from any thread.
 */
package app.lottie.video.listeners

import app.ui.dialog.ProgressDialogFragment
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity
import java.io.File

class OutputFileCallback(private val activity: LottieVideoMackerActivity, private val dialog: ProgressDialogFragment) : (File) -> Unit {

    override fun invoke(newOutputFile: File) {
        activity.runOnUiThread(ExportFinishTask(dialog, activity, newOutputFile))
    }

}
