/*
 * Receives the merged video file, closes the progress dialog, then passes its path and the click
 * action to saveVideo.
 */
package app.ui

import app.ui.dialog.VideoCreatingDialog
import java.io.File

class OutputFileCallback(private val dialog: VideoCreatingDialog, private val fragment: ProcessingFragment, private val clickValue: String?) :
    (File) -> Unit {
    override fun invoke(newOutputFile: File) {
        dialog.dismiss()
        fragment.saveVideo(newOutputFile.path, clickValue)
    }
}
