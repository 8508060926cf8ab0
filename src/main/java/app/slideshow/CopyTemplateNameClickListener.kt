/*
 * Copies the name of a GetTemplatesModel to the system clipboard as plain text labelled "name"
 * when clicked. It then shows a long confirmation toast in the dialog's context.
 */
package app.slideshow

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.alvovan.adbanao.model.GetTemplatesModel

class CopyTemplateNameClickListener(val fragment: TemplateInfoDialog, val template: GetTemplatesModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        val clipboardManager =
            fragment.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only the name field is copied; no other template data goes to the clipboard.
        val clip = ClipData.newPlainText("name", template.templateName)
        clipboardManager.setPrimaryClip(clip)
        Toast.makeText(
            fragment.requireContext(),
            "Name copy to your clip board",
            Toast.LENGTH_LONG
        ).show()
    }
}
