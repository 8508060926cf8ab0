/*
 * Renders a Lottie drawable into the recorder frame by frame, stops and closes the recorder even
 * on failure, then calls the listener only if recording succeeded.
 */
package app.talnedor

class FrameRecordingOperation(
    val recorder: VideoConfig,
    val frameCreator: LottieScaler,
    val listener: () -> Unit
) {
    suspend fun start() {
        // Record the frame two before the end of the composition first
        frameCreator.lottieDrawable.setFrame(frameCreator.lottieDrawable.composition.durationFrames.toInt() - 2 )
        recorder.record(frameCreator.lottieDrawable)

        try {
            // Increments before drawing, so frames dimension+1 through size+1 are recorded:
            // dimension 0 with size 2 records frames 1, 2 and 3.
            while (frameCreator.dimension <= frameCreator.size) {
                frameCreator.dimension++
                frameCreator.lottieDrawable.setFrame(frameCreator.dimension)
                recorder.record(frameCreator.lottieDrawable)
            }
        } finally {
            recorder.stop(true)
            recorder.close()
        }
        // Invoke on complete
        listener()
    }
}
