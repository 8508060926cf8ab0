/*
 * Handles a tap on a Lottie outro template in the preview dialog. If the subscribePlan
 * membershipType is not "premium", or the plan is null, the premium dialog opens. Otherwise the
 * template is stored as selectedFrame, outroAnimationSelected is set, and cbLastFrame shows the
 * selected icon.
 */
package app.cartoon.player

import android.widget.ImageView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import app.util.DeepLinkHandler

class SelectLottieAction constructor(private val fragment: TemplatePreviewDialog) : Function2<LottieVideoModel, Int, Unit> {

    override fun invoke(lottieVideoModel: LottieVideoModel, position: Int) {
        when {
            DeepLinkHandler.subscribePlan?.membershipType != "premium" -> {
                fragment.showPremiumDialog()
            }
            else -> {
                fragment.selectedFrame = lottieVideoModel
                fragment.outroAnimationSelected = true
                fragment.requireView()
                    .findViewById<ImageView>(R.id.cbLastFrame)
                    .setImageResource(com.adbanao.R.drawable.ic_selected_waternark)
            }
        }
    }

}
