/*
 * A positive click opens the pro page through DeepLinkHandler, and a negative click does nothing.
 */
package app.ui

import app.ui.dialog.CommonDialog
import app.util.DeepLinkHandler

class PermissionDialogListener(
    private val fragment: LogoFragment
) : CommonDialog.CommonDialogListener {

    override fun onPositiveClick() {
        DeepLinkHandler.openProPage(fragment.requireContext())
    }

    override fun onNegativeClick() {
    }
}
