/*
 * Answers the common dialog: the positive button opens the pro page through DeepLinkHandler, and
 * the negative button does nothing.
 */
package app.cartoon.player

import app.ui.dialog.CommonDialog
import app.util.DeepLinkHandler

internal class PermissionDialogCallback(
    private val fragment: CartoonPlayerFragment
) : CommonDialog.CommonDialogListener {
    override fun onPositiveClick() {
        DeepLinkHandler.openProPage(fragment.requireContext())
    }

    override fun onNegativeClick() {
    }
}
