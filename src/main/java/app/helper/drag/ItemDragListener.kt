package app.helper.drag

import app.ui.adapter2.SliderImageAdapter

/**
 * What an adapter does while one of its rows is dragged to a new place.
 */
interface ItemDragListener {
    fun onItemMove(fromPosition: Int, toPosition: Int)

    fun onItemSelected(itemView: SliderImageAdapter.SliderImageViewHolder?)

    fun onItemClear(itemView: SliderImageAdapter.SliderImageViewHolder)
}
