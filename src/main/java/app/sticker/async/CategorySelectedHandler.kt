/*
 * Stores the tapped category on the activity, shows the add-to-WhatsApp button only when isFree
 * equals 1, then calls fetchStickers with 1.
 */
package app.sticker.async

import android.view.View
import android.widget.LinearLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity

class CategorySelectedHandler(private val activity: WhatsappStickerAllActivity)
    : (WhatsappCategoryList) -> Unit {
    override fun invoke(category: WhatsappCategoryList) {
        // StickerListCallback reads activity.category with !!, so it is set here before any
        // sticker list is requested.
        activity.category = category
        if (category.isFree == 1) {
            activity.findViewById<LinearLayout>(R.id.btnAddToWapp).visibility = View.VISIBLE

        } else {
            activity.findViewById<LinearLayout>(R.id.btnAddToWapp).visibility = View.GONE
        }
        activity.fetchStickers(1)
    }
}
