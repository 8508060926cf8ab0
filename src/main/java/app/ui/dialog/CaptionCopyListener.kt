/*
 * Puts the caption given at construction on the system clipboard as plain text labelled "caption",
 * then confirms with a short toast.
 */
package app.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast

/**
 * Copies the slideshow's caption to the clipboard.
 */
class CaptionCopyListener(
    private val dialog: SlideShowDialog,
    private val caption: String?
) : View.OnClickListener {
    override fun onClick(v: View) {
        // requireContext throws once the dialog is detached, so a late click fails before anything
        // is copied.
        val clipboard = dialog.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("caption", caption))
        Toast.makeText(dialog.context, "Caption copied", Toast.LENGTH_SHORT).show()
    }
}
