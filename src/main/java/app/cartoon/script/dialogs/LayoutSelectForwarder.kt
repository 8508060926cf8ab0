package app.cartoon.script.dialogs

import com.alvovan.adbanao.admin.activities.AdminSelectLayoutActivity
import com.alvovan.adbanao.model.GetTemplatesModel

// Forwards a layout picked in AdminSelectLayoutActivity to the dialog's listener
class LayoutSelectForwarder(
    val dialog: TemplateConfirmDialog
) : AdminSelectLayoutActivity.TemplateSelectionListener {
    /**
     * dialog.listener is read at pick time, so a listener set later still receives the layout. A
     * null listener drops it.
     */
    override fun onTemplateSelected(layout: GetTemplatesModel) {
        dialog.listener?.onLayoutSelected(layout)
    }
}
