/*
 * Renders the Lottie drawable held in the reference into its own MP4 file, then starts a
 * FrameRecordingOperation with those settings. The frame is 720 px wide, keeps the drawable's
 * aspect ratio and uses the composition's frame rate. The recording is given a SaveVideoUiTask,
 * which carries both the new file and the given output file on to the UI thread.
 */
package app.listeners

import android.os.Environment
import app.talnedor.FrameRecordingOperation
import app.talnedor.LottieScaler
import app.talnedor.VideoConfig
import app.ui.dialog.ProgressDialog2
import com.alvovan.adbanao.activities.EditActivity
import kotlin.jvm.internal.Ref
import java.io.File

class EndFrameVideoCoroutine(
    private val activity: EditActivity,
    private val composition: Ref.ObjectRef<com.airbnb.lottie.LottieDrawable>,
    private val outputFile: File,
    private val listener: ProgressDialog2,
    private val callback: (File, Boolean) -> Unit
) {

    suspend fun run() {
        // When getExternalFilesDir returns null, it falls back to a Pictures folder created inside
        // the cache directory.
        val externalDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: File(
                activity.cacheDir,
                Environment.DIRECTORY_PICTURES
            ).also { it.mkdirs() }

        // Last six digits of the current time plus a fixed suffix
        val fileName = "${System.currentTimeMillis().toString().let { it.substring(it.length - 6) }}_V_samplestudio.mp4"
        val endFrameFile = File(externalDir, fileName)
        val videoWidth = 720
        // Height keeps the drawable's aspect ratio at width 720; for example, a 1080 by 1920
        // drawable gives 1920 * 720 / 1080 = 1280, and any fraction is truncated.
        val videoHeight = ((composition.element.intrinsicHeight * 720f) / composition.element.intrinsicWidth).toInt()
        // The encoder needs an even height
        val videoHeight2 = if (videoHeight % 2 != 0) videoHeight + 1 else videoHeight
        // The frame rate is truncated to a whole number, so 29.97 becomes 29.
        val fps = composition.element.composition.frameRate.toInt()
        val videoConfig = VideoConfig(outputFile = endFrameFile, frameRate = fps, width = videoWidth, height = videoHeight2)
        val scaler = LottieScaler(composition.element)
        val saveTask = SaveVideoUiTask(activity, composition, outputFile, endFrameFile, listener, callback)
        // The recording writes to endFrameFile, while outputFile reaches only the save task.
        val recording = FrameRecordingOperation(videoConfig, scaler, saveTask)
        recording.start()
    }
}
