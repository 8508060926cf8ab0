/*
 * Stores filter names and FilterType values in two lists that addFilter keeps index-aligned.
 */
package app.video.task

import java.util.LinkedList

internal class FilterRegistry {
    val names: MutableList<String> = LinkedList()
    val filters: MutableList<FilterType> = LinkedList()

    fun addFilter(name: String, filter: FilterType) {
        names.add(name)
        filters.add(filter)
    }

}
