/*
 * Forwards a finished GIF file to EditActivity.handleGifFile with true and a TempFileCleanupAction
 * for that file.
 */
package app.listeners

import com.alvovan.adbanao.activities.EditActivity

import java.io.File

class GifFileSaveHandler(private val activity: EditActivity) : (File) -> Unit {
    override fun invoke(file: File) {
        activity.handleGifFile(file,true, TempFileCleanupAction(file, activity))
    }
}
