/*
 * Puts the text entered in AddTextDialog into EditActivity's selected text view, then calls
 * onTextUpdated even when no text view is selected.
 */
package app.listeners

import app.ui.dialog.AddTextDialog
import com.alvovan.adbanao.activities.EditActivity

class TextValueListener(val activity: EditActivity) : AddTextDialog.TextEntryListener{
    override fun onTextEntered(text: String) {
        activity.selectedTextView?.text = text
        activity.onTextUpdated()
    }

}
