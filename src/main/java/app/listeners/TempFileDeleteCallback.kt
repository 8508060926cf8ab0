/*
 * Deletes its own file, then forwards the received file to the wrapped callback.
 */
package app.listeners

import java.io.File

internal class TempFileDeleteCallback(
    private val file: File,
    private val callback: (File) -> Unit
) : (File) -> Unit {

    override fun invoke(gifFile: File) {
        file.delete()
        callback.invoke(gifFile)
    }
}
