package app.listeners

import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class GifFileHandler(
    private val activity: EditActivity
) : (File) -> Unit {
    /**
     * Forwards the file with the flag set and a TempFileCleanupAction bound to it.
     */
    override fun invoke(file: File) {
        activity.handleGifFile(file, true, TempFileCleanupAction(file, activity))
    }
}
