/*
 * Clears the category fragment's adapter once the language preference dialog reports it is done.
 */
package app.ui

import app.ui.dialog.LanguagePreferenceDialog

class RefreshCallback(private val fragment: CategoryFragment) :
    LanguagePreferenceDialog.OnDoneListener {
    override fun onDone() {
        fragment.clearAdapter()
    }
}
