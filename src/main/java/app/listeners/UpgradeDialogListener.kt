package app.listeners

import android.content.Context
import app.ui.dialog.CommonDialog
import app.util.DeepLinkHandler

/**
 * The "go premium" dialog shown to users without a paid plan (BackgroundRemovalClickListener3):
 * confirming opens the plans page; cancelling leaves everything unchanged.
 */
class UpgradeDialogListener(private val context: Context) : CommonDialog.CommonDialogListener {
    override fun onPositiveClick() {
        DeepLinkHandler.openProPage(context)
    }

    override fun onNegativeClick() {}
}
