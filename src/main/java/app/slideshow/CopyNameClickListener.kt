/*
 * Copies a template's name to the system clipboard as plain text labelled "name" when a view is
 * clicked. It then confirms with a long toast shown in the hosting dialog's context.
 */
package app.slideshow

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import unnamed.CartoonAllData

class CopyNameClickListener(val fragment: TemplateInfoDialog, val template: CartoonAllData) : View.OnClickListener {
    override fun onClick(v: View?) {
        val clipboardManager =
            fragment.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("name", template.template_name)
        // Setting the primary clip replaces whatever the clipboard held before.
        clipboardManager.setPrimaryClip(clip)
        Toast.makeText(
            fragment.requireContext(),
            "Name copy to your clip board",
            Toast.LENGTH_LONG
        ).show()
    }
}
