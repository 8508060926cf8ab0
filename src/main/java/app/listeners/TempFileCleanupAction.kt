/*
 * Deletes the temporary file once an image URL arrives. Video media then applies the URL with
 * EditActivity's filePath directly, and other media first converts filePath and lets
 * TextUpdateHandler apply the URL.
 */
package app.listeners

import com.alvovan.adbanao.activities.EditActivity
import java.io.File

internal class TempFileCleanupAction(
    private val tempFile: File,
    private val activity: EditActivity
) : (String?) -> Unit {

    override fun invoke(imageUrl: String?) {
        tempFile.delete()
        if (activity.mediaType == "video") {
            activity.applyMedia(imageUrl, activity.filePath)
        } else {
            val outputFileDir = File(activity.filePath)
            activity.convertFile(
                outputFileDir,
                TextUpdateHandler(
                    activity,
                    imageUrl
                )
            )
        }
    }
}
