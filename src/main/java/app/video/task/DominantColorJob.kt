/*
 * Counts how often each exact ARGB value occurs in a bitmap and returns the most frequent one as
 * an entry of color to count, skipping a winning value of 0.
 */
package app.video.task

import android.graphics.Bitmap

import java.util.AbstractMap
import java.util.HashMap
import java.util.LinkedList

suspend fun getDominantColor(bitmap: Bitmap): Map.Entry<Int, Int> {
    val height = bitmap.height
    val width = bitmap.width
    val map = HashMap<Int, Int?>()
    for (x in 0 until width) {
        for (y in 0 until height) {
            try {
                val pixel = bitmap.getPixel(x, y)
                var num = map[pixel]
                if (num == null) {
                    num = 0
                }
                map[Integer.valueOf(pixel)] = Integer.valueOf(num + 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    // Sorted by count, ascending, so the last entry wins. If its key is 0 (fully transparent), the
    // runner-up is used instead: counts {0:50, red:30, blue:10} give red→30.
    return try {
        val convertToList = LinkedList(
            map.entries
        )
        convertToList.sortWith(compareBy { it.value })
        if (convertToList[convertToList.size - 1].key.toInt() == 0) {
            convertToList[convertToList.size - 2] as MutableMap.MutableEntry<Int, Int>
        } else {
            convertToList[convertToList.size - 1] as MutableMap.MutableEntry<Int, Int>
        }
    } catch (e: Exception) {
        // Reached when the map is empty, or holds only color 0, because index size-2 is then -1.
        // It returns the first map entry, or (0, 0) when there is none.
        val iterator: MutableIterator<*> = map.entries.iterator()
        if (iterator.hasNext()) iterator.next() as MutableMap.MutableEntry<Int, Int>
        else AbstractMap.SimpleEntry(0, 0)
    }
}
