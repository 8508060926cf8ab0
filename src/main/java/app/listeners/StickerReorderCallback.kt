/*
 * Drag-to-reorder callback that keeps the edit activity's sticker layer in step with a
 * RecyclerView. When a row is dragged onto another, the children at the same indexes in the
 * txt_stkr_rel frame are swapped and re-added, and the adapter is told the item moved. Passing 0
 * as swipe directions turns swiping off.
 */
package app.listeners

import androidx.recyclerview.widget.RecyclerView
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.recyclerview.widget.ItemTouchHelper
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import java.util.Collections

class StickerReorderCallback(
    private val activity: EditActivity,
    dragDirections: Int
) : ItemTouchHelper.SimpleCallback(dragDirections, 0) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.absoluteAdapterPosition
        val toPosition = target.absoluteAdapterPosition

        val originalList = activity.findViewById<FrameLayout>(R.id.txt_stkr_rel)
        // The children are copied into a list before the layout is cleared, so the views survive
        // removeAllViews and can be added back in the new order.
        val viewList = originalList.children.toMutableList()

        // Adapter positions are used directly as child indexes. A position of -1 or one at or
        // beyond the child count skips the reorder.
        if (fromPosition >= 0 && toPosition >= 0 && fromPosition < activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).children.count() && toPosition < activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).children.count()) {
            val fromItem = activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).getChildAt(fromPosition)
            val toItem = activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).getChildAt(toPosition)

            // Only the two views trade places: moving 0 to 1 in [A,B,C] gives [B,A,C].
            Collections.swap(viewList, fromPosition, toPosition)

            // Clear the original views
            activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).removeAllViews()

            // Add the reordered views back to the layout
            for (view in viewList) {
                // In a FrameLayout later children draw on top, so this order sets how the stickers
                // stack.
                activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).addView(view)
            }

            recyclerView.adapter?.notifyItemMoved(fromPosition, toPosition)
        }

        // Returns true even when a position was out of range and nothing moved.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Not used for drag and drop
    }
}
