package app.listeners

import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class GifFileHandler(
    private val activity: EditActivity
) : (File) -> Unit {
    /**
     * Forwards the file with the flag set and a GifFinishedCallback bound to it.
     */
    override fun invoke(file: File) {
        activity.processOutputFile(file, true, GifFinishedCallback(file, activity))
    }
}
