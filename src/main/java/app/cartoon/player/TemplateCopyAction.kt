/*
 * Callback passed to CaptionAdapter for a chosen MessageTemplate. It sets the template text as the
 * dialog's copiedCaption, puts it on the clipboard and shows a toast.
 */
package app.cartoon.player

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import com.alvovan.adbanao.model.MessageTemplate
import com.adbanao.R

class TemplateCopyAction(private val dialog: TemplatePreviewDialog) : (MessageTemplate) -> Unit {

    override fun invoke(messageTemplate: MessageTemplate) {
        // Unlike CaptionCopyListener, this path logs no analytics event.
        dialog.copiedCaption = messageTemplate.text
        val clipboard = dialog.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("message", messageTemplate.text))
        Toast.makeText(dialog.context, dialog.getString(R.string.copy_to_clip_board), Toast.LENGTH_LONG).show()
    }
}
