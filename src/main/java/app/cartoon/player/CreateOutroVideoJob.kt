/*
 * Renders a Lottie animation into an MP4 file in the activity's cache Pictures folder. The output
 * is 720 pixels wide, with a height scaled to the animation's aspect ratio, and its frame rate
 * comes from the composition. The job builds a FrameRecordingOperation from a VideoConfig holding
 * these values and a LottieScaler over the animation, then starts it. The operation's listener
 * passes the output file and the frame rate to onProgress.
 */
package app.cartoon.player

import android.os.Environment
import app.talnedor.FrameRecordingOperation
import app.talnedor.LottieScaler
import app.talnedor.VideoConfig
import java.io.File
import com.airbnb.lottie.LottieDrawable
import kotlinx.coroutines.CoroutineScope

class CreateOutroVideoJob(
    private val fragment: CartoonPlayerFragment,
    private val animation: LottieDrawable,
    private val onProgress: (File, Int) -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; execute does all the work.
     */
    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        // The output folder is always cacheDir/Pictures, created if it is absent.
        val videoDir = fragment.requireActivity().cacheDir.let {
            File(it, Environment.DIRECTORY_PICTURES).also {
                it.mkdirs()
                if (fragment.requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) == null) {
                    File(fragment.requireActivity().cacheDir, Environment.DIRECTORY_PICTURES).also {
                        it.mkdirs()
                    }
                }
            }
        }
        // Last six digits of the current time as a unique file name prefix
        val timestamp = System.currentTimeMillis().toString()
        // For example, 1700000123456 ms gives the prefix 123456, followed by a fixed suffix.
        val displayTime = timestamp.substring(timestamp.length - 6) + "_V_adbanao_outro.mp4"
        val createFile = File(videoDir, displayTime)
        // The height is the intrinsic height times 720 divided by the intrinsic width, truncated,
        // then bumped by one if odd: 1080x1350 gives 900, and 1920x1081 gives 405.375, truncated
        // to 405, which becomes 406.
        val frameWidth = 720
        // Keep the scaled height even for the video encoder
        val frameHeight = if (((animation.intrinsicHeight * 720.0f) / animation.intrinsicWidth).toInt() % 2 != 0) {
            ((animation.intrinsicHeight * 720.0f) / animation.intrinsicWidth).toInt() + 1
        } else {
            ((animation.intrinsicHeight * 720.0f) / animation.intrinsicWidth).toInt()
        }
        // The composition's frame rate is truncated, so 29.97 becomes 29.
        val frameRate = animation.composition.frameRate.toInt()

        // When recording ends, onProgress receives the output file and the animation's frame rate.
        FrameRecordingOperation(
            recorder = VideoConfig(
                width = frameWidth,
                height = frameHeight,
                frameRate = frameRate,
                outputFile = createFile
            ),
            frameCreator = LottieScaler(animation),
            listener = { onProgress(createFile, animation.composition.frameRate.toInt()) }
        ).start()
    }
}
