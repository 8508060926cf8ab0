package app.listeners

import android.view.View

/**
 * Sorts views by their vertical position.
 */
class ViewYComparator : Comparator<View> {
    /**
     * Smaller y sorts first, so views nearer the top come first.
     */
    override fun compare(v1: View, v2: View): Int = v1.y.compareTo(v2.y)
}
