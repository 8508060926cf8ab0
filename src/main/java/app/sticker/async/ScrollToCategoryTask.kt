/*
 * Scrolls the category list to the activity's current category, located by its index in the given
 * list.
 */
package app.sticker.async

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity

class ScrollToCategoryTask(private val categories: ArrayList<WhatsappCategoryList>?,
                           private val activity: WhatsappStickerAllActivity)
    : Runnable {
    override fun run() {
        WhatsappStickerAllActivity.defaultCode
        // indexOf compares with equals, so the current category must match an entry; a null list
        // or an index of -1 leaves the scroll position unchanged.
        val position = categories?.indexOf(activity.category)
        position?.let {
            if (it == -1) return@let
            (activity.findViewById<RecyclerView>(R.id.recyclerWappCategories)
                .layoutManager as LinearLayoutManager).scrollToPosition(it)
        }
    }
}
