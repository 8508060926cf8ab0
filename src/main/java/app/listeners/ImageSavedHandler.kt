/*
 * Runs after a save with the resulting string. It deletes the given file, then either reprocesses
 * the activity's source image through EditStringAction or finishes EditActivity with that string
 * and sourcePath, depending on sourceType.
 */
package app.listeners

import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class ImageSavedHandler(
    private val file: File,
    private val activity: EditActivity
): (String) -> Unit {

    override fun invoke(input: String) {
        file.delete()
        if (activity.sourceType == "image_path") {
            EditActivity.processImageFile(
                activity,
                File(activity.sourcePath),
                EditStringAction(activity, input)
            )
        }else{
            EditActivity.finishWithResult(activity, input, activity.sourcePath)
        }
    }

}
