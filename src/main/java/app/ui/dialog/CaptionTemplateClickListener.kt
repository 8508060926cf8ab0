package app.ui.dialog

import com.alvovan.adbanao.model.MessageTemplate

/** A caption template tapped in the preview's list becomes the preview's selected caption. */
class CaptionTemplateClickListener(private val fragment: TemplatePreviewDialog) : (MessageTemplate) -> Unit {
    override fun invoke(template: MessageTemplate) {
        fragment.selectedTag = template.text
    }
}
