/*
 * Finishes an edit once the processed file arrives: it deletes the input file, closes the progress
 * dialog, notifies the activity, then passes the output to onComplete.
 */
package app.listeners

import app.ui.dialog.ProgressDialog2
import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class EditOutputCallback(
    private val file: File,
    private val processor: ProgressDialog2,
    private val activity: EditActivity,
    private val onComplete: (File) -> Unit
) : (Any?) -> Unit {

    override fun invoke(newOutputFile: Any?) {
        val outputFile = newOutputFile as File
        file.delete()
        processor.finishProgress()
        activity.onOutputProcessed()
        onComplete(outputFile)
    }
}
