package app.talnedor

class FrameRecordingOperation(
    val recorder: VideoConfig,
    val frameCreator: ApiResponseCallback,
    val listener: () -> Unit
) {
    suspend fun start() {
        // Record the frame two before the end of the composition first
        frameCreator.imageStore.setFrame(frameCreator.imageStore.composition.durationFrames.toInt() - 2 )
        recorder.record(frameCreator.imageStore)

        // Increments before setting, so frames frameIndex+1 through frameLimit+1 are recorded;
        // index 0, limit 2 records 1, 2, 3.
        while (frameCreator.frameIndex <= frameCreator.frameLimit) {
            frameCreator.frameIndex++
            frameCreator.imageStore.setFrame(frameCreator.frameIndex)
            recorder.record(frameCreator.imageStore)
        }
        // Stop precedes close, and the listener runs only after both.
        recorder.stop(true)
        recorder.close()
        // Invoke on complete
        listener()
    }
}
