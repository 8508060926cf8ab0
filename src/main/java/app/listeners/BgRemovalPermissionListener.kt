/*
 * Answers a CommonDialog in BackgroundRemovalActivity: the positive button opens the pro page
 * through DeepLinkHandler, and the negative button does nothing.
 */
package app.listeners

import com.alvovan.adbanao.activities.BackgroundRemovalActivity
import app.ui.dialog.CommonDialog
import app.util.DeepLinkHandler

class BgRemovalPermissionListener(val activity: BackgroundRemovalActivity) : CommonDialog.CommonDialogListener {
    override fun onPositiveClick() {
        val deeplinkHandler = DeepLinkHandler
        deeplinkHandler.openProPage(activity)
    }

    override fun onNegativeClick() {

    }
}
