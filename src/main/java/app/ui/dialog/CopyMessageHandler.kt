/*
 * When a message template is picked, stores its text as the host's selectedTag, copies the same
 * text to the clipboard as plain text labelled "message", and shows a long confirmation toast.
 */
package app.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.alvovan.adbanao.model.MessageTemplate

class CopyMessageHandler(private val host: TemplatePreviewDialog) :
    Function1<MessageTemplate, kotlin.Unit> {
    override fun invoke(messageTemplate: MessageTemplate) {
        host.selectedTag = messageTemplate.text
        val clipboard =
            host.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("message", messageTemplate.text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(host.context, host.getString(com.adbanao.R.string.copy_to_clip_board), Toast.LENGTH_LONG).show()
    }
}
