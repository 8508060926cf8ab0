/*
 * An item click listener whose click and long-click handlers both do nothing.
 */
package app.evritia.listeners

import android.view.View
import app.util.RecyclerItemTouchListener

@Suppress("UNUSED_PARAMETER")
class EmptyItemClickListener : RecyclerItemTouchListener.ItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        // no-op
    }

    override fun onItemLongClick(view: View, position: Int) {
        // no-op
    }
}
