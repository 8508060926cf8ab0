package app.listeners

import app.ui.BusinessPrefDialog

/**
 * Save listener for the business preferences dialog that does nothing.
 */
internal class NoOpCallback : BusinessPrefDialog.OnSaveListener {
    /**
     * Saving through this listener updates nothing on the calling screen.
     */
    override fun onSave() {}
}
