/*
 * Function object that forwards a tapped search result, with the owning activity, to
 * WhatsAppCategorySearchActivity.returnSelectedCategory.
 */
package app.sticker.async

import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.whatsppsticker.WhatsAppCategorySearchActivity

class SearchResultClickHandler(private val activity: WhatsAppCategorySearchActivity) : (WhatsappCategoryList) -> Unit {
    override fun invoke(item: WhatsappCategoryList) {
        WhatsAppCategorySearchActivity.returnSelectedCategory(activity, item);
    }
}
