package app.ui.dialog

import com.alvovan.adbanao.lottie_video.model.LottieVideoModel

/**
 * A tapped end-frame animation in the preview becomes the selected frame and is remembered for
 * the next preview.
 */
class LottieVideoSelectHandler(private val dialog: TemplatePreviewDialog) : (LottieVideoModel, Int) -> Unit {
    override fun invoke(frame: LottieVideoModel, position: Int) {
        dialog.selectedFrame = frame
        dialog.saveSelectedFrame(frame)
    }
}
