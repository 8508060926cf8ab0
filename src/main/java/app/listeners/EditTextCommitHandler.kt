/*
 * Forwards a committed text edit, together with the text it started from, to the edit activity's
 * applyEditedText.
 */
package app.listeners

import com.alvovan.adbanao.activities.EditActivity

class EditTextCommitHandler(private val activity: EditActivity, private val initialText: String) :
        Function1<String, Unit> {
    override fun invoke(updatedText: String) {
        activity.applyEditedText(initialText, updatedText)
    }
}
