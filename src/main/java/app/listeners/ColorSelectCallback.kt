/*
 * Forwards the text typed in the add-text dialog to the edit screen's applyTextEntry, with null as
 * the second argument.
 */
package app.listeners

import app.ui.dialog.AddTextDialog
import com.alvovan.adbanao.activities.EditActivity

class ColorSelectCallback(
    private val activity: EditActivity
) : AddTextDialog.TextEntryListener {
    override fun onTextEntered(inputText: String) {
        activity.applyTextEntry(inputText, null)
    }
}
