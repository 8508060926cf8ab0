/*
 * Applies an alignment picked in the position dialog, first to the text view's gravity and then to
 * the edit activity, passing the same string to both.
 */
package app.listeners

import app.sticker.AutofitTextView
import app.ui.dialog.PositionDialog
import com.alvovan.adbanao.activities.EditActivity

class TextAlignListener(
    private val textView: AutofitTextView,
    private val activity: EditActivity
) : PositionDialog.OnAlignmentSelectedListener {

    override fun onAlignmentSelected(newAlign: String) {
        textView.setTextGravity(newAlign)
        activity.applyTextAlignment(newAlign)
    }
}
