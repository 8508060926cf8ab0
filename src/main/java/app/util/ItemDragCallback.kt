/*
 * Connects ItemTouchHelper to the slide thumbnail adapter. Drags report moves to onItemMove, and
 * the adapter is told when a thumbnail is picked up and when it is let go.
 */
package app.util

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter2.SliderImageAdapter

/**
 * Lets the slide thumbnails be dragged along the list; the adapter moves the items.
 */
class ItemDragCallback(private val adapter: SliderImageAdapter) : ItemTouchHelper.Callback() {
    /**
     * Only horizontal drags are allowed, and the swipe flags are 0, so no swipe starts.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        // Returning true tells ItemTouchHelper the move took place, so dragging continues from the
        // target position.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is SliderImageAdapter.SliderImageViewHolder) {
            adapter.onItemSelected(viewHolder)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Only the adapter's own holder type is passed on; other holders get only the default
        // cleanup.
        if (viewHolder is SliderImageAdapter.SliderImageViewHolder) {
            adapter.onItemClear(viewHolder)
        }
    }
}
