/*
 * Encodes the numbered JPEG frames in cacheDir/animation into an H.264 MP4 in the app's external
 * files directory by passing an ffmpeg command line to FFmpegRunner. The listener posts tasks to
 * the activity's UI thread: a DismissDialogToastTask when ffmpeg starts, and a SuccessCallbackTask
 * with onComplete and the output file when it finishes. With a null activity neither task runs.
 */
package app.video.task

import android.app.Activity
import android.content.Context
import app.ui.dialog.VideoCreatingDialog
import java.io.File

class AnimationVideoCoroutine (
    private val context : Context,
    private val frameRate : Int,
    private val activity: Activity?,
    private val onComplete:  (String) -> Unit,
    private val animationSpec: VideoCreatingDialog,
) {

    // creates animation video
    fun invokeSuspend() {

        // Keeps only the last six digits of the millisecond clock, so a clock string ending in
        // 123456 gives 123456_V_postify.mp4.
        val ss = "${System.currentTimeMillis().toString().let { it.substring(it.length - 6) }}_V_postify.mp4"

        val file = File(context.getExternalFilesDir(null)?.path + "/" + ss)

        // The fps filter sets the output rate, and setpts=PTS*1.7 multiplies every timestamp by
        // 1.7, so the video plays slower than the frame rate alone implies.
        val cmd =
            "ffmpeg " +
                    " -i ${context.cacheDir.absolutePath}/animation/animation_%d.jpeg " +
                    "-c:v libx264 -vf " +
                    "fps=$frameRate,setpts=PTS*1.7 -pix_fmt yuv420p " + file.path
        FFmpegRunner.execute(
            cmd,
            0L,
            object : FFmpegRunner.FFmpegListener {
                override fun onStart() {
                    activity?.runOnUiThread(
                        DismissDialogToastTask(
                            animationSpec,
                            context
                    )
                    )
                }

                override fun onFinish() {

                    activity?.runOnUiThread(
                        SuccessCallbackTask(
                            onComplete,
                            file
                    )
                    )

                }

                override fun onProgress(progress: Float) {
                }

            })
    }
}

/**
 * Builds the video from the frames saved in cacheDir/animation.
 */
fun generateAnimationVideo(
    context: Context,
    frameRate: Int,
    activity: Activity?,
    onComplete: (String) -> Unit,
    animationSpec: VideoCreatingDialog
) {
    // Builds the object and runs it at once on the caller's thread.
    AnimationVideoCoroutine(context, frameRate, activity, onComplete, animationSpec).invokeSuspend()
}
