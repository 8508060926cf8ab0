/*
 * When a category is picked from the sticker category dialog, this stores its id as the activity's
 * filter and reloads page 1 with the activity's current activate value.
 */
package app.admin.callbacks

import o.a.a.poster.WpsCategoryDialog
import com.alvovan.adbanao.admin.activities.AdminWhatsappStickerActivity
import com.alvovan.adbanao.admin.model.WhatsappCategoryList

class WhatsappCategoryChangeListener(private val activity: AdminWhatsappStickerActivity) : WpsCategoryDialog.OnCategorySelectedListener {
    override fun onCategorySelected(category: WhatsappCategoryList) {
        activity.categoryFilter = category.id.toString()
        activity.loadPage(1, activity.activate)
    }
}
