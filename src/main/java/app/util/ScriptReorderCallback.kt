/*
 * Lets a RecyclerView's items be dragged up or down to reorder the adapter's scriptList; swiping
 * is disabled.
 */
package app.util

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.cartoon.adapters.ScriptListAdapter
import com.alvovan.adbanao.content_creator.cartoon.script.model.ScriptData

class ScriptReorderCallback(val adapter: ScriptListAdapter) :
    ItemTouchHelper.Callback() {
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        // Removing and then inserting at toPosition shifts the items between the two positions by
        // one, e.g. moving index 0 to 2 in [A,B,C] gives [B,C,A]; notifyItemMoved keeps the view
        // in step with the list.
        var scriptDataObject: ScriptData = adapter.scriptList[fromPosition]
        adapter.scriptList.removeAt(fromPosition)
        adapter.scriptList.add(toPosition, scriptDataObject)
        adapter.notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
