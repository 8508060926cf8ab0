/*
 * EndFrameVideoCoroutine passes this task to FrameRecordingOperation. When invoked, it moves the
 * rest of the save onto the UI thread as a VideoGenerationTask built from the same six values.
 */
package app.listeners

import app.ui.dialog.ProgressDialog2
import com.alvovan.adbanao.activities.EditActivity
import kotlin.jvm.internal.Ref
import java.io.File

class SaveVideoUiTask(
    private val activity: EditActivity,
    private val composition: Ref.ObjectRef<com.airbnb.lottie.LottieDrawable>,
    private val inputFile: File,
    private val videoFile: File,
    private val listener: ProgressDialog2,
    private val callback: (File, Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {
        activity.runOnUiThread(VideoGenerationTask(activity, composition, inputFile, videoFile, listener, callback))
    }
}
