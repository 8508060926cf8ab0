/*
 * On a category pick, this sets the selected index to -1 and opens the editor with a null template
 * and the chosen category's id as text.
 */
package app.admin.callbacks

import o.a.a.poster.WpsCategoryDialog
import com.alvovan.adbanao.admin.activities.AdminWhatsappStickerActivity
import com.alvovan.adbanao.admin.model.WhatsappCategoryList

class WhatsappCategorySelectListener(private val activity: AdminWhatsappStickerActivity) : WpsCategoryDialog.OnCategorySelectedListener {
    override fun onCategorySelected(onWpsCategorySelect: WhatsappCategoryList) {
        activity.selectedIndex = -1
        activity.openEditor(activity, null, onWpsCategorySelect.id.toString())
    }
}
