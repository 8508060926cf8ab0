/*
 * Implements TemplatePosterAdapter.TemplateActionListener with empty bodies, so giving it to an
 * adapter makes bookmark, poster, edit, delete and copy taps do nothing at all.
 */
package app.ui

import app.ui.adapter.TemplatePosterAdapter
import com.alvovan.adbanao.model.SortTemplateModel

/** Template action listener that ignores every action. */
class EmptyTemplateActionListener : TemplatePosterAdapter.TemplateActionListener {
    override fun onBookmarkChanged(template: SortTemplateModel?, fevorite: Boolean) {
    }

    override fun onPosterClick(template: SortTemplateModel?) {
    }

    override fun onEditClick(template: SortTemplateModel?) {
    }

    override fun onDeleteClick(template: SortTemplateModel?) {
    }

    override fun onCopyClick(template: SortTemplateModel?) {
    }
}
