/*
 * Runs when a new output file is ready. It deletes the previous output file and the temporary
 * file, finishes the progress dialog, refreshes the edit screen and then hands the new file to the
 * stored callback.
 */
package app.listeners

import app.ui.dialog.ProgressDialog2
import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class EditOutputFileCallback(
    private val outputFile: File,
    private val tempFile: File,
    private val progressDialog: ProgressDialog2,
    private val activity: EditActivity,
    private val callback: (File) -> Unit
) : Function1<File, Unit> {

    override fun invoke(newOutputFile: File) {
        outputFile.delete()
        tempFile.delete()

        progressDialog?.finishProgress()
        activity.refreshView()
        callback(newOutputFile)
    }
}
