/*
 * Frame click handler for TemplatePreviewDialog. A "premium" membershipType stores the frame as
 * selectedFrame, checks the outro and swaps the cbLastFrame icon; any other plan, or a null one,
 * shows the premium dialog.
 */
package app.ui.dialog

import android.widget.ImageView
import app.util.DeepLinkHandler
import com.alvovan.adbanao.R
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel

class FrameSelectListener(private val dialog: TemplatePreviewDialog) : (LottieVideoModel, Int) -> Unit {
    override fun invoke(lottie: LottieVideoModel, position: Int) {
        if (DeepLinkHandler.subscribePlan?.membershipType == "premium") {
            dialog.selectedFrame = lottie
            dialog.isOutroAnimationChecked = true
            dialog.requireView().findViewById<ImageView>(R.id.cbLastFrame).setImageResource(com.adbanao.R.drawable.ic_selected_waternark)
        } else {
            dialog.showPremiumDialog()
        }
    }
}
