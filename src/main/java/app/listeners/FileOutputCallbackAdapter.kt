/*
 * Wraps a two-argument file callback as a one-argument function, always passing true.
 */
package app.listeners

import java.io.File

class FileOutputCallbackAdapter(
    private val callback: (File?, Boolean) -> Unit
) : (File) -> Unit {
    override fun invoke(file: File) {
        callback(file, true)
    }
}
