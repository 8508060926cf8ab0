/*
 * Applies a filter picked in the filter fragment to the slideshow sticker view held in a shared
 * Ref. The holder is read at selection time, and nothing happens while it holds null.
 */
package app.listeners

import app.ui.FilterFragment
import com.alvovan.adbanao.imagelibrary.view.SlideShowStickerView
import kotlin.jvm.internal.Ref
import o.a.a.sticker.filter.FilterConfig

class SlideShowFilterCallback(
    private val holder:Ref.ObjectRef<SlideShowStickerView>
) : FilterFragment.FilterSelectListener {
    override fun onFilterSelected(filter: FilterConfig) {
        holder.element?.setFilter(filter)
    }
}
