/*
 * Handles a share choice from the slideshow dialog. It shows the loader and records the choice. On
 * the first share it charges credits through the dialog helper, and then exports or records the
 * video.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import app.ui.dialog.SlideShowDialog
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.UserSlideShowActivity

class ShareOptionsListener(private val activity: UserSlideShowActivity, private val templateId: String) : SlideShowDialog.ShareListener {

    override fun onShare(shareOptions: String) {
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.VISIBLE
        activity.shareSubject = shareOptions
        if (!activity.isFromPredefine) {
            // Set before the credit result arrives, so any later share on this activity goes
            // straight to performShare.
            activity.isFromPredefine = true
            // Charges the template's deductibleCredits, or 1 when the model or value is null; on
            // failure it shows the helper's message, or Error.
            activity.dialogHelper.checkAndUseCredit(
                templateId, activity.templateModel?.id, activity.templateModel?.deductibleCredits ?: 1
            ) { success, message ->
                if (success) {
                    performShare()
                } else {
                    Toast.makeText(activity, message ?: "Error", Toast.LENGTH_LONG).show()
                }
            }
        } else {
            performShare()
        }
    }

    override fun onClose() {
        // No implementation needed
    }

    /**
     * The download option exports the video; any other choice records it in share mode.
     */
    fun performShare() {
        if (activity.shareSubject == activity.getString(com.adbanao.R.string.download)) {
            activity.slideShowController.exportVideo()
        } else {
            activity.slideShowController.recordVideo("share")
        }
    }
}
