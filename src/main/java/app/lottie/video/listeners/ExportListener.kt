/*
 * Handles the two choices of the low-credit dialog on the video maker screen. The watch-ad choice
 * opens the pro page through DeepLinkHandler, and the purchase choice runs the given callback.
 */
package app.lottie.video.listeners

import app.ui.dialog.LowCreditDialog
import app.util.DeepLinkHandler
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity

class ExportListener(
    private val activity: LottieVideoMackerActivity,
    private val callback: () -> Unit
) : LowCreditDialog.LowCreditListener {

    override fun onWatchAdClicked() {
        DeepLinkHandler.openProPage(activity)
    }

    override fun onPurchaseClicked() {
        callback()
    }
}
