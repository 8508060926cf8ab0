/*
 * Runs once an edit produces its output file. It deletes the old and preview files, finishes the
 * progress dialog and the activity's edit, and then passes the new file to onComplete.
 */
package app.listeners

import app.ui.dialog.ProgressDialog2
import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class EditFileCallback2(
    private val oldFile: File,
    private val previewFile: File,
    private val editState: ProgressDialog2,
    private val activity: EditActivity,
    private val onComplete:(File) -> Unit
) : (File) -> Unit {

    override fun invoke(newOutputFile: File) {
        oldFile.delete()
        previewFile.delete()
        editState.finishProgress()
        activity.finishEdit()
        onComplete(newOutputFile)
    }
}
