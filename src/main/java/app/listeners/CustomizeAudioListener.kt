/*
 * Answers a confirm dialog on the audio customization screen. The positive button opens the pro
 * page via DeepLinkHandler, and the negative one does nothing.
 */
package app.listeners

import app.ui.dialog.CommonDialog
import app.util.DeepLinkHandler
import com.alvovan.adbanao.activities.CustomizeAudioActivity

class CustomizeAudioListener(private val activity: CustomizeAudioActivity) : CommonDialog.CommonDialogListener {
    override fun onPositiveClick() {
        DeepLinkHandler.openProPage(activity)
    }

    override fun onNegativeClick() {

    }
}
