/*
 * CommonDialog handler for LogoSampleFragment: positive opens the pro page, negative does nothing.
 */
package app.ui.dialog

import app.util.DeepLinkHandler

class PermissionResultListener(private val dialog: LogoSampleFragment) : CommonDialog.CommonDialogListener {
    override fun onPositiveClick() {
        DeepLinkHandler.openProPage(dialog.requireContext())
    }

    override fun onNegativeClick() {
        //doNothing
    }
}
