/*
 * Passes a non-null file to onFileSelected; when the file is null it dismisses the video-creating
 * dialog instead.
 */
package app.listeners

import app.ui.dialog.VideoCreatingDialog
import java.io.File

class FileResultHandler(
    private val onFileSelected: (File) -> Unit,
    private val dialog: VideoCreatingDialog
) : (File?) -> Unit {
    override fun invoke(f: File?) {
        f?.let(onFileSelected) ?: dialog.dismiss()
    }
}
