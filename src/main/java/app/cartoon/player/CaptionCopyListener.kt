/*
 * Handles a tap on the caption copy icon. It logs a caption_copy analytics event tagged with the
 * dialog's template_name argument, records the caption on the dialog, puts it on the clipboard and
 * shows a confirmation toast.
 */
package app.cartoon.player

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.adbanao.R
import com.google.firebase.analytics.FirebaseAnalytics

class CaptionCopyListener(
    private val dialog: TemplatePreviewDialog,
    private val caption: String?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = dialog.requireContext()
        val templateName = dialog.arguments?.getString("template_name")
        val analytics = FirebaseAnalytics.getInstance(context)
        // templateName is null when the dialog has no arguments or no template_name key, and the
        // event is still logged.
        val bundle = Bundle().apply { putString("cc_template_name", templateName) }
        analytics.logEvent("caption_copy", bundle)
        // TemplateCopyAction writes this same dialog field, so it always holds whichever caption
        // was copied last.
        dialog.copiedCaption = caption
        val clipboard = dialog.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("message", caption))
        Toast.makeText(dialog.context, dialog.getString(R.string.copy_to_clip_board), Toast.LENGTH_LONG).show()
    }
}
